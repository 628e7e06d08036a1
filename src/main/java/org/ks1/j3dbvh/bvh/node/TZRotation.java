/*
 * Token for the Zrotation keyword with text fixed at construction that keeps a source line and
 * position and dispatches to Analysis.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TZRotation extends Token
{
    public TZRotation()
    {
        super.setText("Zrotation");
    }

    public TZRotation(int line, int pos)
    {
        // Uses the superclass setter, since the override below rejects every call.
        super.setText("Zrotation");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TZRotation(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTZRotation(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TZRotation text.");
    }
}
