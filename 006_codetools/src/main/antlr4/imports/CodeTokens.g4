/**
 * The tokens that the Java and VRL grammars share: braces, literals as whole tokens, and
 * whitespace and comments kept on the hidden channel so that the rewritten text keeps them.
 */
lexer grammar CodeTokens;

LBRACE : '{' ;
RBRACE : '}' ;
STRING : '"' ('\\' . | ~["\\\r\n])* '"' ;
CHAR : '\'' ('\\' . | ~['\\\r\n])* '\'' ;
COMMENT : '/*' .*? '*/' -> channel(HIDDEN) ;
LINE_COMMENT : '//' ~[\r\n]* -> channel(HIDDEN) ;
WS : [ \t\r\n]+ -> channel(HIDDEN) ;
IDENTIFIER : [a-zA-Z0-9_$]+ ;
OTHER : . ;
