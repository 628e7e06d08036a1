/*
 * Syntax tree node for the frame-time line: the frame-time keyword followed by a number, which may
 * be any PNumber variant, such as AIntegerNumber. Setters detach a child from its previous parent
 * and point it here. clone, apply, toString, removeChild and replaceChild all handle the two
 * children in the same order.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class AFrameTimeLine extends PFrameTimeLine
{
    private TFrameTime _frameTime_;
    private PNumber _number_;

    public AFrameTimeLine()
    {
    }

    public AFrameTimeLine(
        TFrameTime _frameTime_,
        PNumber _number_)
    {
        setFrameTime(_frameTime_);

        setNumber(_number_);

    }
    @Override
    public Object clone()
    {
        return new AFrameTimeLine(
            (TFrameTime) cloneNode(_frameTime_),
            (PNumber) cloneNode(_number_));
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAFrameTimeLine(this);
    }

    public TFrameTime getFrameTime()
    {
        return _frameTime_;
    }

    public void setFrameTime(TFrameTime node)
    {
        if(_frameTime_ != null)
        {
            _frameTime_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _frameTime_ = node;
    }

    public PNumber getNumber()
    {
        return _number_;
    }

    /**
     * Typed as PNumber rather than as a token, so the value can be any number node. A node moved
     * here from another parent leaves that parent's field null.
     */
    public void setNumber(PNumber node)
    {
        if(_number_ != null)
        {
            _number_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _number_ = node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(_frameTime_)
            + toString(_number_);
    }

    @Override
    void removeChild(Node child)
    {
        if(_frameTime_ == child)
        {
            _frameTime_ = null;
            return;
        }

        if(_number_ == child)
        {
            _number_ = null;
            return;
        }

    }

    /**
     * Compares by identity and reparents through the setter; a newChild of the wrong type throws
     * ClassCastException, and an unknown oldChild changes nothing.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_frameTime_ == oldChild)
        {
            setFrameTime((TFrameTime) newChild);
            return;
        }

        if(_number_ == oldChild)
        {
            setNumber((PNumber) newChild);
            return;
        }

    }
}
