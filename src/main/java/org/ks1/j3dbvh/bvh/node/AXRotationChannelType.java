/*
 * Tree node that wraps an x-rotation token as one channel type. The setter keeps its single child
 * owned by one parent: it releases the old token, takes the new one from any former parent, and
 * then adopts it. replaceChild reuses that setter, while removeChild only clears the field.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

@SuppressWarnings("nls")
public final class AXRotationChannelType extends PChannelType {
    private TXRotation _xRotation_;

    public AXRotationChannelType() {
        // Constructor

    }

    public AXRotationChannelType(
            @SuppressWarnings("hiding") TXRotation _xRotation_) {
        // Constructor
        setXRotation(_xRotation_);

    }

    @Override
    public Object clone() {
        // cloneNode's result is passed to the constructor, whose setter makes the new node its
        // parent.
        return new AXRotationChannelType(
                (TXRotation) cloneNode(this._xRotation_));
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAXRotationChannelType(this);
    }

    public TXRotation getXRotation() {
        return this._xRotation_;
    }

    /**
     * Releasing the old token before adopting keeps the links consistent; null simply leaves the
     * slot empty after detaching the old token.
     */
    public void setXRotation(TXRotation node) {
        if (this._xRotation_ != null) {
            this._xRotation_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._xRotation_ = node;
    }



    @Override
    public String toString() {
        return ""
                + toString(this._xRotation_);
    }

    /**
     * The field is cleared only when the identity matches, and the removed token keeps its parent
     * link until something else adopts it.
     */
    @Override
    void removeChild(Node child) {
        // Remove child
        if (this._xRotation_ == child) {
            this._xRotation_ = null;
            return;
        }
    }

    /**
     * Replacement is adopted via setXRotation; a replacement that is not a TXRotation throws
     * ClassCastException.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild) {
        // Replace child
        if (this._xRotation_ == oldChild) {
            setXRotation((TXRotation) newChild);
            return;
        }
    }
}
