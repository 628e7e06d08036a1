/*
 * Tree node that pairs a hierarchy part with a motion part. Each setter keeps the parent links
 * consistent, so a child has at most one owner; removeChild and replaceChild are the hooks the
 * setters call when they take a child from a former parent. apply passes the node to an Analysis
 * visitor.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

@SuppressWarnings("nls")
public final class ABvh extends PBvh {
    private PHierarchyPart _hierarchyPart_;
    private PMotionPart _motionPart_;

    public ABvh() {
        // Constructor

    }

    public ABvh(
            @SuppressWarnings("hiding") PHierarchyPart _hierarchyPart_,
            @SuppressWarnings("hiding") PMotionPart _motionPart_) {
        // Constructor
        setHierarchyPart(_hierarchyPart_);

        setMotionPart(_motionPart_);

    }

    @Override
    public Object clone() {
        // Each child goes through cloneNode and then through the constructor's setters, so the new
        // node becomes the parent of whatever cloneNode returns.
        return new ABvh(
                (PHierarchyPart) cloneNode(this._hierarchyPart_),
                (PMotionPart) cloneNode(this._motionPart_));
    }

    /**
     * The Switch is cast to Analysis, so any other kind of Switch throws ClassCastException here.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseABvh(this);
    }

    public PHierarchyPart getHierarchyPart() {
        return this._hierarchyPart_;
    }

    /**
     * The order matters. First the old child is detached, then the new node is pulled out of its
     * previous parent, then it is adopted. Passing the current child is harmless: its parent is
     * cleared, no former parent is found, and it is adopted again.
     */
    public void setHierarchyPart(PHierarchyPart node) {
        if (this._hierarchyPart_ != null) {
            this._hierarchyPart_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._hierarchyPart_ = node;
    }

    public PMotionPart getMotionPart() {
        return this._motionPart_;
    }

    public void setMotionPart(PMotionPart node) {
        if (this._motionPart_ != null) {
            this._motionPart_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._motionPart_ = node;
    }



    @Override
    public String toString() {
        return ""
                + toString(this._hierarchyPart_)
                + toString(this._motionPart_);
    }

    /**
     * Only clears the field that matches by identity and leaves the child's parent link to the
     * caller; that caller is normally a setter that adopts the child next. An unknown child is
     * ignored.
     */
    @Override
    void removeChild(Node child) {
        // Remove child
        if (this._hierarchyPart_ == child) {
            this._hierarchyPart_ = null;
            return;
        }

        if (this._motionPart_ == child) {
            this._motionPart_ = null;
            return;
        }
    }

    /**
     * Goes through the setter, so the parent links are updated; a newChild of the wrong type
     * throws ClassCastException, and null empties the slot.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild) {
        // Replace child
        if (this._hierarchyPart_ == oldChild) {
            setHierarchyPart((PHierarchyPart) newChild);
            return;
        }

        if (this._motionPart_ == oldChild) {
            setMotionPart((PMotionPart) newChild);
            return;
        }
    }
}
