/*
 * Re-indents parsed Java source from a parse-tree walk. Entering and leaving blocks and class
 * bodies raises and lowers a shared depth counter and records, per source line, the depth that
 * takes effect there. After the walk, getCode splits the rewriter's text into lines, trims each
 * one, and prefixes two spaces per level. Lines with no recorded depth carry the last depth
 * forward.
 */
package eu.welbenia.vrl.codetools;

import java.util.HashMap;
import java.util.Map;

import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.TokenStreamRewriter;
import org.antlr.v4.runtime.misc.NotNull;

public class ReformattingListener extends JavaBaseListener {

    private final JavaParser parser;
    private final TokenStream tokens;
    TokenStreamRewriter rewriter;
    private int currentIndent = 0;
    /**
     * Keys are 1-based token line numbers, while getCode looks them up with a 0-based index, so a
     * depth stored under line L applies from the text line after L onward.
     */
    private final Map<Integer, Integer> lineIndents = new HashMap<>();

    public ReformattingListener(JavaParser parser) {
        this.parser = parser;
        this.tokens = parser.getTokenStream();
        rewriter = new TokenStreamRewriter(tokens);
    }

    @Override
    public void enterBlock(@NotNull JavaParser.BlockContext ctx) {
        currentIndent++;
        lineIndents.put(ctx.getStart().getLine(), currentIndent);
    }

    @Override
    public void exitBlock(@NotNull JavaParser.BlockContext ctx) {
        currentIndent--;
        if (ctx.getStart().getLine() == ctx.getStop().getLine()) {
            lineIndents.put(ctx.getStop().getLine(), currentIndent);
        } else {
            lineIndents.put(ctx.getStop().getLine() - 1, currentIndent);
        }
    }

    @Override
    public void enterClassBody(@NotNull JavaParser.ClassBodyContext ctx) {
        currentIndent++;
        lineIndents.put(ctx.getStart().getLine(), currentIndent);
    }

    @Override
    public void exitClassBody(@NotNull JavaParser.ClassBodyContext ctx) {
        currentIndent--;
        // Same line mapping as exitBlock: the closing brace's line is outdented unless the body
        // sits on one line.
        int lineIndex = ctx.getStop().getLine() - 1;

        if (ctx.getStart().getLine() == ctx.getStop().getLine()) {
            lineIndex = ctx.getStop().getLine();
        }
        lineIndents.put(lineIndex, currentIndent);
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

        // Writing back lets later lines without an entry inherit this depth; getCode thus
        // overwrites the walk's final depth.
        currentIndent = lineIndent;

        for (int i = 0; i < lineIndent; i++) {
            indent += "  ";
        }

        return indent;
    }
}
