package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

@SuppressWarnings("nls")
public final class AJointSuperBlock extends PSuperBlock {
    private PJointBlock _jointBlock_;

    public AJointSuperBlock() {
        // Constructor

    }

    public AJointSuperBlock(
            @SuppressWarnings("hiding") PJointBlock _jointBlock_) {
        // Constructor
        setJointBlock(_jointBlock_);

    }

    @Override
    public Object clone() {
        return new AJointSuperBlock(
                (PJointBlock) cloneNode(this._jointBlock_));
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAJointSuperBlock(this);
    }

    public PJointBlock getJointBlock() {
        return this._jointBlock_;
    }

    public void setJointBlock(PJointBlock node) {
        if (this._jointBlock_ != null) {
            this._jointBlock_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._jointBlock_ = node;
    }



    @Override
    public String toString() {
        return ""
                + toString(this._jointBlock_);
    }

    @Override
    void removeChild(Node child) {
        // Remove child
        if (this._jointBlock_ == child) {
            this._jointBlock_ = null;
            return;
        }
    }

    @Override
    void replaceChild(Node oldChild, Node newChild) {
        // Replace child
        if (this._jointBlock_ == oldChild) {
            setJointBlock((PJointBlock) newChild);
            return;
        }
    }
}
