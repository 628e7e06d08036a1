/*
 * Token whose text is always Xrotation, and which dispatches to its Analysis case through apply.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TXRotation extends Token
{
    public TXRotation()
    {
        super.setText("Xrotation");
    }

    public TXRotation(int line, int pos)
    {
        super.setText("Xrotation");
        setLine(line);
        setPos(pos);
    }

    /**
     * A new token with the same line and position; the fixed text is restored by the constructor.
     */
    public Object clone()
    {
        return new TXRotation(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTXRotation(this);
    }

    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TXRotation text.");
    }
}
