/*
 * Token whose text is fixed to "{" at construction and cannot be changed afterwards.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TLBrace extends Token
{
    public TLBrace()
    {
        // Calls super.setText directly, because this class's own setText override throws
        // RuntimeException on every call.
        super.setText("{");
    }

    public TLBrace(int line, int pos)
    {
        super.setText("{");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TLBrace(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTLBrace(this);
    }

    @Override
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TLBrace text.");
    }
}
