/*
 * Token whose text is fixed to HIERARCHY; clone makes a new token with the same line and position.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class THierarchy extends Token
{
    public THierarchy()
    {
        super.setText("HIERARCHY");
    }

    public THierarchy(int line, int pos)
    {
        super.setText("HIERARCHY");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
        return new THierarchy(getLine(), getPos());
    }

    /**
     * The visitor must be an Analysis, or the cast throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTHierarchy(this);
    }

    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change THierarchy text.");
    }
}
