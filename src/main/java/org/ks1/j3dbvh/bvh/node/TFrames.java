/*
 * Token fixed to the text Frames:, with an override of setText that throws on any call.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TFrames extends Token
{
    public TFrames()
    {
        super.setText("Frames:");
    }

    /**
     * Sets the fixed text through super.setText, since this class's own setText throws.
     */
    public TFrames(int line, int pos)
    {
        super.setText("Frames:");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
        return new TFrames(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTFrames(this);
    }

    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TFrames text.");
    }
}
