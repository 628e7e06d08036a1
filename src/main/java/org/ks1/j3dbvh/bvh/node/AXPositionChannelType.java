/*
 * Tree node that wraps an x-position token as one channel type. Its only child is managed by a
 * setter that drops the old token's parent link, takes the new token from any earlier parent, and
 * then claims it. removeChild and replaceChild are the hooks used by those setters on other nodes.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

@SuppressWarnings("nls")
public final class AXPositionChannelType extends PChannelType {
    private TXPosition _xPosition_;

    public AXPositionChannelType() {
        // Constructor

    }

    public AXPositionChannelType(
            @SuppressWarnings("hiding") TXPosition _xPosition_) {
        // Constructor
        setXPosition(_xPosition_);

    }

    @Override
    public Object clone() {
        // The result of cloneNode is adopted by the new node through its constructor.
        return new AXPositionChannelType(
                (TXPosition) cloneNode(this._xPosition_));
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAXPositionChannelType(this);
    }

    public TXPosition getXPosition() {
        return this._xPosition_;
    }

    /**
     * Detach-then-adopt order keeps the token under exactly one parent; passing the current token
     * re-adopts it without a removeChild call.
     */
    public void setXPosition(TXPosition node) {
        if (this._xPosition_ != null) {
            this._xPosition_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._xPosition_ = node;
    }



    @Override
    public String toString() {
        return ""
                + toString(this._xPosition_);
    }

    /**
     * An identity match clears the field; any other node is ignored, and the child's parent link
     * is left to the caller.
     */
    @Override
    void removeChild(Node child) {
        // Remove child
        if (this._xPosition_ == child) {
            this._xPosition_ = null;
            return;
        }
    }

    /**
     * Goes through setXPosition so that parent links follow the replacement; a wrong type throws
     * ClassCastException.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild) {
        // Replace child
        if (this._xPosition_ == oldChild) {
            setXPosition((TXPosition) newChild);
            return;
        }
    }
}
