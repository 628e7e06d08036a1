/*
 * Keeps one Yscale token as the child of a channel-type node, linking it back to this node through
 * setYScale. clone, the constructor and replaceChild all use that setter, and apply dispatches to
 * the Analysis visitor.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class AYScaleChannelType extends PChannelType
{
    private TYScale _yScale_;

    public AYScaleChannelType()
    {
        // Constructor
    }

    public AYScaleChannelType(
        @SuppressWarnings("hiding") TYScale _yScale_)
    {
        // Constructor
        setYScale(_yScale_);

    }

    /**
     * The copy is built from whatever cloneNode returns for the child, and the constructor's
     * setter links that result to the new node.
     */
    public Object clone()
    {
        return new AYScaleChannelType(
            (TYScale) cloneNode(this._yScale_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAYScaleChannelType(this);
    }

    public TYScale getYScale()
    {
        return this._yScale_;
    }

    public void setYScale(TYScale node)
    {
        if(this._yScale_ != null)
        {
            this._yScale_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._yScale_ = node;
    }

    /**
     * Text comes from the inherited toString helper applied to the one child.
     */
    public String toString()
    {
        return ""
            + toString(this._yScale_);
    }

    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._yScale_ == child)
        {
            this._yScale_ = null;
            return;
        }
    }

    /**
     * Does nothing if oldChild is not the held token; otherwise swaps in newChild through
     * setYScale so both old and new parent links are updated.
     */
    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._yScale_ == oldChild)
        {
            setYScale((TYScale) newChild);
            return;
        }
    }
}
