/*
 * Keyword token for Zscale with unchangeable text, carrying a line and position and routing apply
 * to Analysis.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TZScale extends Token
{
    public TZScale()
    {
        super.setText("Zscale");
    }

    public TZScale(int line, int pos)
    {
        // Bypasses the throwing setText override by calling super directly.
        super.setText("Zscale");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TZScale(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTZScale(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TZScale text.");
    }
}
