/*
 * Token fixed to the text OFFSET, with setText overridden to throw on any change.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TOffset extends Token
{
    public TOffset()
    {
        super.setText("OFFSET");
    }

    /**
     * Uses super.setText because this class's own setText throws.
     */
    public TOffset(int line, int pos)
    {
        super.setText("OFFSET");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
        return new TOffset(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTOffset(this);
    }

    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TOffset text.");
    }
}
