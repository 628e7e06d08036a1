/*
 * Token whose text is always ROOT; clone rebuilds it from the line and position.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TRoot extends Token
{
    public TRoot()
    {
        super.setText("ROOT");
    }

    public TRoot(int line, int pos)
    {
        super.setText("ROOT");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
        return new TRoot(getLine(), getPos());
    }

    /**
     * Casts the visitor to Analysis, so any other Switch throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTRoot(this);
    }

    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TRoot text.");
    }
}
