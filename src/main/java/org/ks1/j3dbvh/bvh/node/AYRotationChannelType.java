/*
 * Holds a single Yrotation token as the child of a channel-type node and routes every change of
 * that child through setYRotation so parent links stay in step. apply dispatches to the Analysis
 * case for this node type.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class AYRotationChannelType extends PChannelType
{
    /**
     * Null after the no-argument constructor until setYRotation or replaceChild supplies a token.
     */
    private TYRotation _yRotation_;

    public AYRotationChannelType()
    {
        // Constructor
    }

    /**
     * Routes through setYRotation so the given token is linked back to this node; null leaves the
     * child empty.
     */
    public AYRotationChannelType(
        @SuppressWarnings("hiding") TYRotation _yRotation_)
    {
        // Constructor
        setYRotation(_yRotation_);

    }

    public Object clone()
    {
        return new AYRotationChannelType(
            (TYRotation) cloneNode(this._yRotation_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAYRotationChannelType(this);
    }

    public TYRotation getYRotation()
    {
        return this._yRotation_;
    }

    public void setYRotation(TYRotation node)
    {
        if(this._yRotation_ != null)
        {
            this._yRotation_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._yRotation_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._yRotation_);
    }

    /**
     * Clears the field only when child is the very instance held, compared by reference; the
     * token's parent link is not touched here, and setYRotation resets it right after calling
     * this.
     */
    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._yRotation_ == child)
        {
            this._yRotation_ = null;
            return;
        }
    }

    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._yRotation_ == oldChild)
        {
            setYRotation((TYRotation) newChild);
            return;
        }
    }
}
