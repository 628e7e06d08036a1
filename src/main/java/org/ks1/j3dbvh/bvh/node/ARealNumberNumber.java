/*
 * Tree node that wraps a single real-number token as a PNumber. Its setter keeps the token under
 * one parent by taking it from any previous owner before adopting it. replaceChild routes through
 * that setter, and removeChild only clears the field.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

@SuppressWarnings("nls")
public final class ARealNumberNumber extends PNumber {
    private TRealNumber _realNumber_;

    public ARealNumberNumber() {
        // Constructor

    }

    public ARealNumberNumber(
            @SuppressWarnings("hiding") TRealNumber _realNumber_) {
        // Constructor
        setRealNumber(_realNumber_);

    }

    /**
     * The token returned by cloneNode is adopted through the constructor's setter.
     */
    @Override
    public Object clone() {
        return new ARealNumberNumber(
                (TRealNumber) cloneNode(this._realNumber_));
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseARealNumberNumber(this);
    }

    public TRealNumber getRealNumber() {
        return this._realNumber_;
    }

    /**
     * Old token first loses its parent; the new one is then removed from any other node and
     * adopted. Re-setting the same token just re-adopts it.
     */
    public void setRealNumber(TRealNumber node) {
        if (this._realNumber_ != null) {
            this._realNumber_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._realNumber_ = node;
    }



    @Override
    public String toString() {
        return ""
                + toString(this._realNumber_);
    }

    /**
     * Nulls the field only when the identity matches; the token's parent link is not reset here.
     */
    @Override
    void removeChild(Node child) {
        // Remove child
        if (this._realNumber_ == child) {
            this._realNumber_ = null;
            return;
        }
    }

    /**
     * Null empties the slot; a non-TRealNumber replacement throws ClassCastException.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild) {
        // Replace child
        if (this._realNumber_ == oldChild) {
            setRealNumber((TRealNumber) newChild);
            return;
        }
    }
}
