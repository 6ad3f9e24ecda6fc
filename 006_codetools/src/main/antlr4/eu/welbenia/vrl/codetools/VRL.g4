/**
 * Only the structure that the code tools need: blocks of braces in VRL code, with every other
 * token a statement of its own. Whitespace and comments stay in the token stream, hidden.
 */
grammar VRL;

file : blockStatement* EOF ;

block : LBRACE blockStatement* RBRACE ;

blockStatement : block | ~(LBRACE | RBRACE) ;

LBRACE : '{' ;
RBRACE : '}' ;
STRING : '"' ('\\' . | ~["\\\r\n])* '"' ;
CHAR : '\'' ('\\' . | ~['\\\r\n])* '\'' ;
COMMENT : '/*' .*? '*/' -> channel(HIDDEN) ;
LINE_COMMENT : '//' ~[\r\n]* -> channel(HIDDEN) ;
WS : [ \t\r\n]+ -> channel(HIDDEN) ;
WORD : [a-zA-Z0-9_$]+ ;
OTHER : . ;
