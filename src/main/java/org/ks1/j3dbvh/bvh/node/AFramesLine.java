/*
 * Syntax tree node for the frame-count line: the frames keyword and an integer token, unlike the
 * frame-time line, whose value is a general number node. Setters keep parent links in step, clone
 * copies both children, apply dispatches to Analysis.caseAFramesLine, and toString joins the two
 * in source order.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class AFramesLine extends PFramesLine
{
    private TFrames _frames_;
    private TInteger _integer_;

    public AFramesLine()
    {
    }

    public AFramesLine(
        TFrames _frames_,
        TInteger _integer_)
    {
        setFrames(_frames_);

        setInteger(_integer_);

    }
    @Override
    public Object clone()
    {
        return new AFramesLine(
            (TFrames) cloneNode(_frames_),
            (TInteger) cloneNode(_integer_));
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAFramesLine(this);
    }

    public TFrames getFrames()
    {
        return _frames_;
    }

    public void setFrames(TFrames node)
    {
        if(_frames_ != null)
        {
            _frames_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _frames_ = node;
    }

    public TInteger getInteger()
    {
        return _integer_;
    }

    /**
     * Detaches any current integer first, then pulls node out of its old parent, so the token
     * belongs only to this line.
     */
    public void setInteger(TInteger node)
    {
        if(_integer_ != null)
        {
            _integer_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _integer_ = node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(_frames_)
            + toString(_integer_);
    }

    /**
     * Clears only the matching field and leaves the child's parent pointer untouched.
     */
    @Override
    void removeChild(Node child)
    {
        if(_frames_ == child)
        {
            _frames_ = null;
            return;
        }

        if(_integer_ == child)
        {
            _integer_ = null;
            return;
        }

    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_frames_ == oldChild)
        {
            setFrames((TFrames) newChild);
            return;
        }

        if(_integer_ == oldChild)
        {
            setInteger((TInteger) newChild);
            return;
        }

    }
}
