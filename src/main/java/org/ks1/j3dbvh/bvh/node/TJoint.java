/*
 * Token fixed to the text JOINT; its setText override throws, so the text stays the same.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TJoint extends Token
{
    public TJoint()
    {
        super.setText("JOINT");
    }

    public TJoint(int line, int pos)
    {
        super.setText("JOINT");
        setLine(line);
        setPos(pos);
    }

    /**
     * Copies only the line and position, since the text is set by the constructor.
     */
    public Object clone()
    {
        return new TJoint(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTJoint(this);
    }

    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TJoint text.");
    }
}
