/*
 * Parse failure that keeps the lookahead token where parsing stopped, along with the positioned
 * message.
 */
package org.ks1.j3dbvh.bvh.parser;

import org.ks1.j3dbvh.bvh.node.Token;

public class ParserException extends Exception
{
    Token token;

    public ParserException(Token token, String  message)
    {
        super(message);
        this.token = token;
    }

    public Token getToken()
    {
        return token;
    }
}
