package eu.welbenia.vrl.codetools;

import org.antlr.v4.runtime.misc.NotNull;
import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * This class provides an empty implementation of
 * {@link VRLVisitor}, which can be extended to create a visitor which only
 * needs to handle a subset of the available methods.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 * operations with no return type.
 */
public class VRLBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements VRLVisitor<T> {
    /**
     * {@inheritDoc}
     * <p>
     * The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override public T visitFile(@NotNull VRLParser.FileContext ctx) { return visitChildren(ctx); }
    /**
     * {@inheritDoc}
     * <p>
     * The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override public T visitBlock(@NotNull VRLParser.BlockContext ctx) { return visitChildren(ctx); }
    /**
     * {@inheritDoc}
     * <p>
     * The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override public T visitBlockStatement(@NotNull VRLParser.BlockStatementContext ctx) { return visitChildren(ctx); }
}
