/*
 * Holds one Zrotation token as the child of a channel-type node and updates parent links through
 * setZRotation whenever the child is set, replaced or cloned. apply hands the node to its Analysis
 * case method.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class AZRotationChannelType extends PChannelType
{
    private TZRotation _zRotation_;

    public AZRotationChannelType()
    {
        // Constructor
    }

    public AZRotationChannelType(
        @SuppressWarnings("hiding") TZRotation _zRotation_)
    {
        // Constructor
        setZRotation(_zRotation_);

    }

    public Object clone()
    {
        return new AZRotationChannelType(
            (TZRotation) cloneNode(this._zRotation_));
    }

    /**
     * Casts the visitor to Analysis; any other Switch implementation throws ClassCastException
     * here.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAZRotationChannelType(this);
    }

    public TZRotation getZRotation()
    {
        return this._zRotation_;
    }

    /**
     * Passing null clears the field after unlinking the old token. Example: moving token t from
     * node a to node b calls a.removeChild(t), leaving a with null, and t then reports b as its
     * parent.
     */
    public void setZRotation(TZRotation node)
    {
        if(this._zRotation_ != null)
        {
            this._zRotation_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._zRotation_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._zRotation_);
    }

    /**
     * Matches by reference, so an equal but distinct token leaves the field unchanged.
     */
    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._zRotation_ == child)
        {
            this._zRotation_ = null;
            return;
        }
    }

    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._zRotation_ == oldChild)
        {
            setZRotation((TZRotation) newChild);
            return;
        }
    }
}
