package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

@SuppressWarnings("nls")
public final class AEndSiteSuperBlock extends PSuperBlock {
    private PEndSiteBlock _endSiteBlock_;

    public AEndSiteSuperBlock() {
        // Constructor

    }

    public AEndSiteSuperBlock(
            @SuppressWarnings("hiding") PEndSiteBlock _endSiteBlock_) {
        // Constructor
        setEndSiteBlock(_endSiteBlock_);

    }

    @Override
    public Object clone() {
        return new AEndSiteSuperBlock(
                (PEndSiteBlock) cloneNode(this._endSiteBlock_));
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAEndSiteSuperBlock(this);
    }

    public PEndSiteBlock getEndSiteBlock() {
        return this._endSiteBlock_;
    }

    public void setEndSiteBlock(PEndSiteBlock node) {
        if (this._endSiteBlock_ != null) {
            this._endSiteBlock_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._endSiteBlock_ = node;
    }



    @Override
    public String toString() {
        return ""
                + toString(this._endSiteBlock_);
    }

    @Override
    void removeChild(Node child) {
        // Remove child
        if (this._endSiteBlock_ == child) {
            this._endSiteBlock_ = null;
            return;
        }
    }

    @Override
    void replaceChild(Node oldChild, Node newChild) {
        // Replace child
        if (this._endSiteBlock_ == oldChild) {
            setEndSiteBlock((PEndSiteBlock) newChild);
            return;
        }
    }
}
