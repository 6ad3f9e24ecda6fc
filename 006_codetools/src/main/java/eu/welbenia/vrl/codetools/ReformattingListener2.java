/*
 * Marks each parsed VRL block by inserting a marker comment after its first token and before its
 * last, printing "enter" on each entry. getCode renders the rewritten text with the same
 * trim-and-indent pass as the Java reformatter. No listener here fills lineIndents or changes
 * currentIndent, so every line comes out with no indent.
 */
package eu.welbenia.vrl.codetools;

import java.util.HashMap;
import java.util.Map;

import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.TokenStreamRewriter;
import org.antlr.v4.runtime.misc.NotNull;

public class ReformattingListener2 extends VRLBaseListener {

    private final VRLParser parser;
    private final TokenStream tokens;
    TokenStreamRewriter rewriter;
    private int currentIndent = 0;
    private final Map<Integer, Integer> lineIndents = new HashMap<>();

    public ReformattingListener2(VRLParser parser) {
        this.parser = parser;
        this.tokens = parser.getTokenStream();
        rewriter = new TokenStreamRewriter(tokens);
    }

    @Override
    public void enterBlock(@NotNull VRLParser.BlockContext ctx) {
        System.out.println("enter");
        // Edits go into the rewriter only; the token stream is unchanged, and getText applies
        // them.
        rewriter.insertAfter(ctx.getStart(), "/**HELLO*/");
    }

    @Override
    public void exitBlock(@NotNull VRLParser.BlockContext ctx) {
        // The marker lands just before the block's last token, inside it.
        rewriter.insertBefore(ctx.getStop(), "/**HELLO*/");
    }

    public String getCode() {
        String code = rewriter.getText();

        String[] lines = code.split("\n");

        String finalCode = "";

        for (int i = 0; i < lines.length; i++) {
            finalCode += indent(i) + lines[i].trim() + "\n";
        }

        return finalCode;
    }

    // lines without a recorded indent keep the indent of the previous line
    private String indent(int lineIndex) {
        String indent = "";

        Integer lineIndent = lineIndents.get(lineIndex);
        if (lineIndent == null) {
            lineIndent = currentIndent;
        }

        currentIndent = lineIndent;

        for (int i = 0; i < lineIndent; i++) {
            indent += "  ";
        }

        return indent;
    }
}
