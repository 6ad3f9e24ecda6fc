/*
 * Chooses the parser and listener by the file name alone. A name ending in .java is parsed by
 * JavaParser from compilationUnit with ReformattingListener; any other name goes to VRLParser from
 * file with ReformattingListener2. The listener's text is printed without an added newline.
 */
package eu.welbenia.vrl.codetools;

import java.io.IOException;

import org.antlr.v4.runtime.ANTLRFileStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

/**
 * Re-indents the Java file named as the argument, or marks the blocks of any other file read as VRL.
 */
public class CodeToolsExample {
    public static void main(String[] args) throws IOException {
        // ANTLRFileStream reads the whole file at once; args[0] must be given.
        ANTLRFileStream input = new ANTLRFileStream(args[0]);
        if (args[0].endsWith(".java")) {
            JavaParser parser = new JavaParser(new CommonTokenStream(new JavaLexer(input)));
            ReformattingListener listener = new ReformattingListener(parser);
            new ParseTreeWalker().walk(listener, parser.compilationUnit());
            System.out.print(listener.getCode());
        } else {
            VRLParser parser = new VRLParser(new CommonTokenStream(new VRLLexer(input)));
            ReformattingListener2 listener = new ReformattingListener2(parser);
            new ParseTreeWalker().walk(listener, parser.file());
            System.out.print(listener.getCode());
        }
    }
}
