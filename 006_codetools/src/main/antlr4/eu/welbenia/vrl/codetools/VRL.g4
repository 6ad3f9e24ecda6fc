/**
 * Only the structure that the code tools need: blocks of braces in VRL code, with every other
 * token a statement of its own. Whitespace and comments stay in the token stream, hidden.
 */
grammar VRL;
import CodeTokens;

file : blockStatement* EOF ;

block : LBRACE blockStatement* RBRACE ;

blockStatement : block | ~(LBRACE | RBRACE) ;
