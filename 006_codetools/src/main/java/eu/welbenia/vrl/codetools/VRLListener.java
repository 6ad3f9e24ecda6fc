package eu.welbenia.vrl.codetools;

import org.antlr.v4.runtime.misc.NotNull;
import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link VRLParser}.
 */
public interface VRLListener extends ParseTreeListener {
    /**
     * Enter a parse tree produced by {@link VRLParser#file}.
     * @param ctx the parse tree
     */
    void enterFile(@NotNull VRLParser.FileContext ctx);
    /**
     * Exit a parse tree produced by {@link VRLParser#file}.
     * @param ctx the parse tree
     */
    void exitFile(@NotNull VRLParser.FileContext ctx);
    /**
     * Enter a parse tree produced by {@link VRLParser#block}.
     * @param ctx the parse tree
     */
    void enterBlock(@NotNull VRLParser.BlockContext ctx);
    /**
     * Exit a parse tree produced by {@link VRLParser#block}.
     * @param ctx the parse tree
     */
    void exitBlock(@NotNull VRLParser.BlockContext ctx);
    /**
     * Enter a parse tree produced by {@link VRLParser#blockStatement}.
     * @param ctx the parse tree
     */
    void enterBlockStatement(@NotNull VRLParser.BlockStatementContext ctx);
    /**
     * Exit a parse tree produced by {@link VRLParser#blockStatement}.
     * @param ctx the parse tree
     */
    void exitBlockStatement(@NotNull VRLParser.BlockStatementContext ctx);
}
