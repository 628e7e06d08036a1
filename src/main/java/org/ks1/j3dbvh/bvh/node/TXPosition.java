/*
 * Token fixed to the text Xposition; setText throws, and clone keeps the line and position.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TXPosition extends Token
{
    public TXPosition()
    {
        super.setText("Xposition");
    }

    public TXPosition(int line, int pos)
    {
        super.setText("Xposition");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
        return new TXPosition(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTXPosition(this);
    }

    /**
     * Rejects any replacement, so the text stays Xposition for the token's whole life.
     */
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TXPosition text.");
    }
}
