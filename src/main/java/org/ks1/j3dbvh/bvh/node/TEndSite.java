/*
 * Token fixed to the text End Site, optionally carrying a line and position that clone copies into
 * a new token.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TEndSite extends Token
{
    public TEndSite()
    {
        super.setText("End Site");
    }

    public TEndSite(int line, int pos)
    {
        super.setText("End Site");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
        return new TEndSite(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTEndSite(this);
    }

    /**
     * Rejects every change, so the text stays End Site.
     */
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TEndSite text.");
    }
}
