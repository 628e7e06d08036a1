/*
 * Leaf base for lexer tokens: text plus line and column, printed as the text followed by one
 * space. Tokens have no children to remove or replace.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class Token extends Node
{
    private String text;
    private int line;
    private int pos;

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public int getLine()
    {
        return line;
    }

    public void setLine(int line)
    {
        this.line = line;
    }

    public int getPos()
    {
        return pos;
    }

    public void setPos(int pos)
    {
        this.pos = pos;
    }

    @Override
    public String toString()
    {
        // The trailing space separates tokens when nodes concatenate their children; a null text
        // prints as "null ".
        return text + " ";
    }

    @Override
    void removeChild(Node child)
    {
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
    }
}
