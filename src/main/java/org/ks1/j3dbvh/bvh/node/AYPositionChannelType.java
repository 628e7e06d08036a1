/*
 * Wraps one Yposition token as the child of a channel-type node, with setYPosition as the place
 * that rewires parent links for the constructor, clone and replaceChild. apply passes the node to
 * the visitor's matching case method.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class AYPositionChannelType extends PChannelType
{
    private TYPosition _yPosition_;

    public AYPositionChannelType()
    {
        // Constructor
    }

    public AYPositionChannelType(
        @SuppressWarnings("hiding") TYPosition _yPosition_)
    {
        // Constructor
        setYPosition(_yPosition_);

    }

    public Object clone()
    {
        return new AYPositionChannelType(
            (TYPosition) cloneNode(this._yPosition_));
    }

    /**
     * Casts the visitor to Analysis, so passing any other Switch throws ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAYPositionChannelType(this);
    }

    public TYPosition getYPosition()
    {
        return this._yPosition_;
    }

    /**
     * Example: if token t sits under node a and b.setYPosition(t) runs, a.removeChild(t) sets a's
     * field to null, then t's parent becomes b and b keeps t.
     */
    public void setYPosition(TYPosition node)
    {
        if(this._yPosition_ != null)
        {
            this._yPosition_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._yPosition_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._yPosition_);
    }

    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._yPosition_ == child)
        {
            this._yPosition_ = null;
            return;
        }
    }

    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._yPosition_ == oldChild)
        {
            setYPosition((TYPosition) newChild);
            return;
        }
    }
}
