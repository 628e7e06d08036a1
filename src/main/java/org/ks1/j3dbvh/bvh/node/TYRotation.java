/*
 * Token fixed to the text Yrotation, held as the child of AYRotationChannelType; apply dispatches
 * it to Analysis.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TYRotation extends Token
{
    public TYRotation()
    {
        super.setText("Yrotation");
    }

    public TYRotation(int line, int pos)
    {
        super.setText("Yrotation");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
        return new TYRotation(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTYRotation(this);
    }

    /**
     * Throws on every call, so the Yrotation text cannot change.
     */
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TYRotation text.");
    }
}
