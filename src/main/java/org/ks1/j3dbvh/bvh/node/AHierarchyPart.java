package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

@SuppressWarnings("nls")
public final class AHierarchyPart extends PHierarchyPart {
    private THierarchy _hierarchy_;
    private PRootBlock _rootBlock_;

    public AHierarchyPart() {
        // Constructor

    }

    public AHierarchyPart(
            @SuppressWarnings("hiding") THierarchy _hierarchy_,
            @SuppressWarnings("hiding") PRootBlock _rootBlock_) {
        // Constructor
        setHierarchy(_hierarchy_);

        setRootBlock(_rootBlock_);

    }

    @Override
    public Object clone() {
        return new AHierarchyPart(
                (THierarchy) cloneNode(this._hierarchy_),
                (PRootBlock) cloneNode(this._rootBlock_));
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAHierarchyPart(this);
    }

    public THierarchy getHierarchy() {
        return this._hierarchy_;
    }

    public void setHierarchy(THierarchy node) {
        if (this._hierarchy_ != null) {
            this._hierarchy_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._hierarchy_ = node;
    }

    public PRootBlock getRootBlock() {
        return this._rootBlock_;
    }

    public void setRootBlock(PRootBlock node) {
        if (this._rootBlock_ != null) {
            this._rootBlock_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._rootBlock_ = node;
    }



    @Override
    public String toString() {
        return ""
                + toString(this._hierarchy_)
                + toString(this._rootBlock_);
    }

    @Override
    void removeChild(Node child) {
        // Remove child
        if (this._hierarchy_ == child) {
            this._hierarchy_ = null;
            return;
        }

        if (this._rootBlock_ == child) {
            this._rootBlock_ = null;
            return;
        }
    }

    @Override
    void replaceChild(Node oldChild, Node newChild) {
        // Replace child
        if (this._hierarchy_ == oldChild) {
            setHierarchy((THierarchy) newChild);
            return;
        }

        if (this._rootBlock_ == oldChild) {
            setRootBlock((PRootBlock) newChild);
            return;
        }
    }
}
