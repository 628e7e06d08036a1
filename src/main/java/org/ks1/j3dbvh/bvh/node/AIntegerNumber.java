/*
 * Number node wrapping a single integer token. It is one PNumber alternative, so an integer can
 * appear where a general number is expected, such as in the frame-time line.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class AIntegerNumber extends PNumber
{
    private TInteger _integer_;

    public AIntegerNumber()
    {
    }

    public AIntegerNumber(
        TInteger _integer_)
    {
        setInteger(_integer_);

    }
    @Override
    public Object clone()
    {
        return new AIntegerNumber(
            (TInteger) cloneNode(_integer_));
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAIntegerNumber(this);
    }

    public TInteger getInteger()
    {
        return _integer_;
    }

    /**
     * The token is removed from any previous parent before being adopted, so it is never shared
     * between two nodes.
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
            + toString(_integer_);
    }

    @Override
    void removeChild(Node child)
    {
        if(_integer_ == child)
        {
            _integer_ = null;
            return;
        }

    }

    /**
     * Goes through setInteger so the replacement is reparented; a newChild that is not a TInteger
     * causes ClassCastException.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_integer_ == oldChild)
        {
            setInteger((TInteger) newChild);
            return;
        }

    }
}
