/*
 * Checked exception that carries only the message it is given.
 */
package org.ks1.j3dbvh.bvh.lexer;

public class LexerException extends Exception {

    public LexerException(String message) {
        super(message);
    }
}
