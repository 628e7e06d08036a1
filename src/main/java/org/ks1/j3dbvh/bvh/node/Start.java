/*
 * Top of the syntax tree, holding the parsed PBvh and the closing EOF token. Its setters and child
 * callbacks follow the same detach-then-claim order as the other nodes, and toString prints the
 * tree's text followed by the EOF token's single space.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class Start extends Node
{
    private PBvh _pBvh_;
    private EOF _eof_;

    public Start()
    {
    }

    public Start(
        PBvh _pBvh_,
        EOF _eof_)
    {
        setPBvh(_pBvh_);
        setEOF(_eof_);
    }

    @Override
    public Object clone()
    {
        return new Start(
            (PBvh) cloneNode(_pBvh_),
            (EOF) cloneNode(_eof_));
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseStart(this);
    }

    public PBvh getPBvh()
    {
        return _pBvh_;
    }

    /**
     * The new node is removed from its former parent before it is claimed, because that removal
     * call is reached through node.parent().
     */
    public void setPBvh(PBvh node)
    {
        if(_pBvh_ != null)
        {
            _pBvh_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _pBvh_ = node;
    }

    public EOF getEOF()
    {
        return _eof_;
    }

    public void setEOF(EOF node)
    {
        if(_eof_ != null)
        {
            _eof_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _eof_ = node;
    }

    /**
     * Only unlinks the field; the child's parent link is left for the caller to overwrite.
     */
    @Override
    void removeChild(Node child)
    {
        if(_pBvh_ == child)
        {
            _pBvh_ = null;
            return;
        }

        if(_eof_ == child)
        {
            _eof_ = null;
            return;
        }
    }

    /**
     * Reached through Node.replaceBy; a newChild of the wrong type throws ClassCastException.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_pBvh_ == oldChild)
        {
            setPBvh((PBvh) newChild);
            return;
        }

        if(_eof_ == oldChild)
        {
            setEOF((EOF) newChild);
            return;
        }
    }

    @Override
    public String toString()
    {
        return "" +
            toString(_pBvh_) +
            toString(_eof_);
    }
}
