/*
 * Holds one Xscale token as the single child of a channel-type node and keeps the parent links in
 * step whenever that child changes. The constructor, clone and replaceChild all go through
 * setXScale, and apply hands the node to the Analysis visitor.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class AXScaleChannelType extends PChannelType
{
    private TXScale _xScale_;

    public AXScaleChannelType()
    {
        // Constructor
    }

    public AXScaleChannelType(
        @SuppressWarnings("hiding") TXScale _xScale_)
    {
        // Constructor
        setXScale(_xScale_);

    }

    public Object clone()
    {
        return new AXScaleChannelType(
            (TXScale) cloneNode(this._xScale_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAXScaleChannelType(this);
    }

    public TXScale getXScale()
    {
        return this._xScale_;
    }

    /**
     * Clears the old child's parent first, then takes the new token out of any former parent
     * before linking it here, so a moved token ends up under this node alone; null just empties
     * the slot.
     */
    public void setXScale(TXScale node)
    {
        if(this._xScale_ != null)
        {
            this._xScale_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._xScale_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._xScale_);
    }

    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._xScale_ == child)
        {
            this._xScale_ = null;
            return;
        }
    }

    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._xScale_ == oldChild)
        {
            // A newChild that is not a TXScale fails this cast with ClassCastException before
            // setXScale runs, so nothing changes.
            setXScale((TXScale) newChild);
            return;
        }
    }
}
