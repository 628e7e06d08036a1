/*
 * Tree node for an offset line: an offset token followed by x, y and z numbers. Each setter
 * detaches the outgoing child and pulls the incoming one from any former parent before adopting
 * it, which keeps a single owner per node. removeChild checks the four slots in a fixed order and
 * clears only the first slot that matches.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

@SuppressWarnings("nls")
public final class AOffsetLine extends POffsetLine {
    private TOffset _offset_;
    private PNumber _xOffset_;
    private PNumber _yOffset_;
    private PNumber _zOffset_;

    public AOffsetLine() {
        // Constructor

    }

    /**
     * The setters run in order offset, x, y, z. If one PNumber is passed for two axes, the later
     * setter takes it from the earlier slot through removeChild, leaving that earlier slot null.
     */
    public AOffsetLine(
            @SuppressWarnings("hiding") TOffset _offset_,
            @SuppressWarnings("hiding") PNumber _xOffset_,
            @SuppressWarnings("hiding") PNumber _yOffset_,
            @SuppressWarnings("hiding") PNumber _zOffset_) {
        // Constructor
        setOffset(_offset_);

        setXOffset(_xOffset_);

        setYOffset(_yOffset_);

        setZOffset(_zOffset_);

    }

    /**
     * Each of the four children passes through cloneNode and into the constructor, which makes the
     * new line their parent.
     */
    @Override
    public Object clone() {
        return new AOffsetLine(
                (TOffset) cloneNode(this._offset_),
                (PNumber) cloneNode(this._xOffset_),
                (PNumber) cloneNode(this._yOffset_),
                (PNumber) cloneNode(this._zOffset_));
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAOffsetLine(this);
    }

    public TOffset getOffset() {
        return this._offset_;
    }

    public void setOffset(TOffset node) {
        if (this._offset_ != null) {
            this._offset_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._offset_ = node;
    }

    public PNumber getXOffset() {
        return this._xOffset_;
    }

    /**
     * If the node is already another slot of this line, say the current y offset, node.parent() is
     * this line, so removeChild clears y before x takes the node. A single number therefore never
     * fills two axes.
     */
    public void setXOffset(PNumber node) {
        if (this._xOffset_ != null) {
            this._xOffset_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._xOffset_ = node;
    }

    public PNumber getYOffset() {
        return this._yOffset_;
    }

    /**
     * Passing the node that is already the y offset only resets and restores its parent, with no
     * removeChild call.
     */
    public void setYOffset(PNumber node) {
        if (this._yOffset_ != null) {
            this._yOffset_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._yOffset_ = node;
    }

    public PNumber getZOffset() {
        return this._zOffset_;
    }

    public void setZOffset(PNumber node) {
        if (this._zOffset_ != null) {
            this._zOffset_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._zOffset_ = node;
    }



    @Override
    public String toString() {
        return ""
                + toString(this._offset_)
                + toString(this._xOffset_)
                + toString(this._yOffset_)
                + toString(this._zOffset_);
    }

    /**
     * Clears only the field, by identity, in the order offset, x, y, z; the child's parent link is
     * left for the adopting setter to overwrite.
     */
    @Override
    void removeChild(Node child) {
        // Remove child
        if (this._offset_ == child) {
            this._offset_ = null;
            return;
        }

        if (this._xOffset_ == child) {
            this._xOffset_ = null;
            return;
        }

        if (this._yOffset_ == child) {
            this._yOffset_ = null;
            return;
        }

        if (this._zOffset_ == child) {
            this._zOffset_ = null;
            return;
        }
    }

    /**
     * Delegates to the matching setter, so the replacement is adopted properly; a replacement of
     * the wrong type throws ClassCastException, and null leaves the slot empty.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild) {
        // Replace child
        if (this._offset_ == oldChild) {
            setOffset((TOffset) newChild);
            return;
        }

        if (this._xOffset_ == oldChild) {
            setXOffset((PNumber) newChild);
            return;
        }

        if (this._yOffset_ == oldChild) {
            setYOffset((PNumber) newChild);
            return;
        }

        if (this._zOffset_ == oldChild) {
            setZOffset((PNumber) newChild);
            return;
        }
    }
}
