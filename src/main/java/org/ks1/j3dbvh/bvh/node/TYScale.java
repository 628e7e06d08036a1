/*
 * Token whose text is always Yscale, the child of AYScaleChannelType, with setText overridden to
 * throw.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TYScale extends Token
{
    public TYScale()
    {
        super.setText("Yscale");
    }

    public TYScale(int line, int pos)
    {
        super.setText("Yscale");
        setLine(line);
        setPos(pos);
    }

    /**
     * Copies only the line and position; the constructor supplies the text.
     */
    public Object clone()
    {
        return new TYScale(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTYScale(this);
    }

    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TYScale text.");
    }
}
