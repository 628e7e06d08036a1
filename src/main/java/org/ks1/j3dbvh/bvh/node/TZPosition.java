/*
 * Token for the Zposition keyword with fixed text that records only its source line and position
 * and passes itself to an Analysis visitor.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TZPosition extends Token
{
    public TZPosition()
    {
        // Goes through super because this class's own setText always throws.
        super.setText("Zposition");
    }

    public TZPosition(int line, int pos)
    {
        super.setText("Zposition");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TZPosition(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTZPosition(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TZPosition text.");
    }
}
