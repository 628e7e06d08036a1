/*
 * Token for real-number text, stored exactly as given and never parsed. clone copies the text,
 * line and column, and visitors reach it through caseTRealNumber.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class TRealNumber extends Token
{
    public TRealNumber(String text)
    {
        setText(text);
    }

    public TRealNumber(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TRealNumber(getText(), getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTRealNumber(this);
    }
}
