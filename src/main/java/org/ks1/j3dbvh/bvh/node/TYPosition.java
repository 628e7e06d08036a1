/*
 * Token whose text is always Yposition, the child held by AYPositionChannelType, with a line and
 * position that clone copies.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TYPosition extends Token
{
    public TYPosition()
    {
        super.setText("Yposition");
    }

    public TYPosition(int line, int pos)
    {
        super.setText("Yposition");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
        return new TYPosition(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTYPosition(this);
    }

    /**
     * Always throws, so the fixed text cannot be replaced.
     */
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TYPosition text.");
    }
}
