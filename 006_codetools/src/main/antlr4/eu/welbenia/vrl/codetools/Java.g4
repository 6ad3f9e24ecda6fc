/**
 * Only the structure that the code tools need: the body of a class, interface or enum, and every
 * other pair of braces as a block. Whitespace and comments stay in the token stream, hidden.
 */
grammar Java;
import CodeTokens;

compilationUnit : element* EOF ;

element : typeDeclaration | block | ~(LBRACE | RBRACE) ;

typeDeclaration : (CLASS | INTERFACE | ENUM) IDENTIFIER ~(LBRACE | RBRACE | SEMI)* classBody ;

classBody : LBRACE element* RBRACE ;

block : LBRACE element* RBRACE ;

CLASS : 'class' ;
INTERFACE : 'interface' ;
ENUM : 'enum' ;
SEMI : ';' ;
