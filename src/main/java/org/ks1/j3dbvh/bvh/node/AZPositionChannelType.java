/*
 * Wraps a single Zposition token as a channel-type node child, with setZPosition as the one place
 * that rewires parent links; the constructor, replaceChild and clone all reach it. apply routes a
 * visitor to its Analysis case.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class AZPositionChannelType extends PChannelType
{
    /**
     * Null when built by the no-argument constructor, or after removeChild matched this instance.
     */
    private TZPosition _zPosition_;

    public AZPositionChannelType()
    {
        // Constructor
    }

    public AZPositionChannelType(
        @SuppressWarnings("hiding") TZPosition _zPosition_)
    {
        // Constructor
        setZPosition(_zPosition_);

    }

    public Object clone()
    {
        return new AZPositionChannelType(
            (TZPosition) cloneNode(this._zPosition_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAZPositionChannelType(this);
    }

    public TZPosition getZPosition()
    {
        return this._zPosition_;
    }

    /**
     * Order matters: the outgoing token loses its parent before the incoming one is pulled from
     * its old parent and attached here, so the replaced token no longer names this node as its
     * parent.
     */
    public void setZPosition(TZPosition node)
    {
        if(this._zPosition_ != null)
        {
            this._zPosition_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._zPosition_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._zPosition_);
    }

    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._zPosition_ == child)
        {
            this._zPosition_ = null;
            return;
        }
    }

    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._zPosition_ == oldChild)
        {
            // The cast fails with ClassCastException for any node that is not a TZPosition.
            setZPosition((TZPosition) newChild);
            return;
        }
    }
}
