/*
 * Token whose text is always Frame Time: and cannot be changed afterwards; apply routes it to the
 * Analysis case.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TFrameTime extends Token
{
    public TFrameTime()
    {
        super.setText("Frame Time:");
    }

    public TFrameTime(int line, int pos)
    {
        super.setText("Frame Time:");
        setLine(line);
        setPos(pos);
    }

    /**
     * Builds a fresh token from the line and position; the text comes from the constructor.
     */
    public Object clone()
    {
        return new TFrameTime(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTFrameTime(this);
    }

    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TFrameTime text.");
    }
}
