/*
 * Runs the ANTLR-generated Java and VRL parsers over short sources and checks the text produced by
 * the two reformatting listeners and the number of blocks a VRL visitor reaches. Each source
 * passes from lexer to token stream to parser. The listener is walked over the parse tree, and its
 * text is read afterwards with getCode.
 */
package eu.welbenia.vrl.codetools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.jupiter.api.Test;

class CodeToolsTest {

    private static VRLParser vrl(String code) {
        return new VRLParser(new CommonTokenStream(new VRLLexer(new ANTLRInputStream(code))));
    }

    @Test
    void javaIsIndentedTwoSpacesALevelByClassBodiesAndBlocks() {
        // The input is wrongly indented, and the braces inside the string literal and the line
        // comment must not change the depth.
        JavaParser parser = new JavaParser(new CommonTokenStream(new JavaLexer(new ANTLRInputStream(
                "public class Sample {\n"
                + "void run(boolean ready) {\n"
                + "        if (ready) {\n"
                + "System.out.println(\"{ not a block\"); // nor {\n"
                + "}\n"
                + "    }\n"
                + "}\n"))));
        ReformattingListener listener = new ReformattingListener(parser);
        new ParseTreeWalker().walk(listener, parser.compilationUnit());

        // Each class body or block adds two spaces; the println sits three levels deep, so it gets
        // six.
        assertEquals("public class Sample {\n"
                + "  void run(boolean ready) {\n"
                + "    if (ready) {\n"
                + "      System.out.println(\"{ not a block\"); // nor {\n"
                + "    }\n"
                + "  }\n"
                + "}\n", listener.getCode());
    }

    @Test
    void vrlBlocksAreMarkedInsideTheirBraces() {
        VRLParser parser = vrl("a {\n b { c }\n}");
        ReformattingListener2 listener = new ReformattingListener2(parser);
        new ParseTreeWalker().walk(listener, parser.file());

        // A marker follows each opening brace and comes before each closing one; the second line
        // loses its leading space and a final newline is added.
        assertEquals("a {/**HELLO*/\nb {/**HELLO*/ c /**HELLO*/}\n/**HELLO*/}\n", listener.getCode());
    }

    @Test
    void visitorReachesEveryBlock() {
        // A one-element array lets the anonymous visitor change a count that the test can read.
        int[] blocks = {0};
        new VRLBaseVisitor<Void>() {
            @Override
            public Void visitBlock(VRLParser.BlockContext ctx) {
                blocks[0]++;
                // Calling super keeps the walk going into child blocks; without it, the block of b
                // inside a would not be counted and the total would be 2.
                return super.visitBlock(ctx);
            }
        }.visit(vrl("a { b { } } c { '}' }").file());

        // Three blocks: those of a, of b nested in a, and of c, whose quoted '}' doesn't close it.
        assertEquals(3, blocks[0]);
    }
}
