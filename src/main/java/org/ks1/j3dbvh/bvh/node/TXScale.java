/*
 * Token fixed to the text Xscale, the child held by AXScaleChannelType; its text cannot change.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TXScale extends Token
{
    public TXScale()
    {
        super.setText("Xscale");
    }

    /**
     * The text goes through super.setText because this class's override throws.
     */
    public TXScale(int line, int pos)
    {
        super.setText("Xscale");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
        return new TXScale(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTXScale(this);
    }

    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TXScale text.");
    }
}
