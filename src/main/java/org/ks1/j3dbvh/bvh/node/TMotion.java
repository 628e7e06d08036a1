/*
 * Token whose text is always MOTION, carrying an optional line and position that clone preserves.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TMotion extends Token
{
    public TMotion()
    {
        super.setText("MOTION");
    }

    public TMotion(int line, int pos)
    {
        super.setText("MOTION");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
        return new TMotion(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTMotion(this);
    }

    /**
     * Any call throws, so the fixed text cannot be replaced.
     */
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TMotion text.");
    }
}
