/*
 * Token whose text is fixed to CHANNELS at construction; clone keeps only the line and position.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TChannels extends Token
{
    public TChannels()
    {
        super.setText("CHANNELS");
    }

    public TChannels(int line, int pos)
    {
        super.setText("CHANNELS");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
        return new TChannels(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTChannels(this);
    }

    /**
     * Always throws, which is why the constructors reach the inherited setter through
     * super.setText.
     */
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TChannels text.");
    }
}
