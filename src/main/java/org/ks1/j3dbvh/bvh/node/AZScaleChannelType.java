/*
 * Keeps a single Zscale token as the child of a channel-type node, rewiring parent links through
 * setZScale on construction, replacement and cloning. apply dispatches the node to the Analysis
 * visitor.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class AZScaleChannelType extends PChannelType
{
    private TZScale _zScale_;

    public AZScaleChannelType()
    {
        // Constructor
    }

    /**
     * Uses setZScale rather than a plain assignment so the token is detached from any earlier
     * parent and points back here.
     */
    public AZScaleChannelType(
        @SuppressWarnings("hiding") TZScale _zScale_)
    {
        // Constructor
        setZScale(_zScale_);

    }

    public Object clone()
    {
        return new AZScaleChannelType(
            (TZScale) cloneNode(this._zScale_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAZScaleChannelType(this);
    }

    public TZScale getZScale()
    {
        return this._zScale_;
    }

    /**
     * A token already held by another node is removed from it first, so after this call only this
     * node holds it.
     */
    public void setZScale(TZScale node)
    {
        if(this._zScale_ != null)
        {
            this._zScale_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._zScale_ = node;
    }

    public String toString()
    {
        // Delegates to the inherited toString helper for the one child.
        return ""
            + toString(this._zScale_);
    }

    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._zScale_ == child)
        {
            this._zScale_ = null;
            return;
        }
    }

    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._zScale_ == oldChild)
        {
            setZScale((TZScale) newChild);
            return;
        }
    }
}
