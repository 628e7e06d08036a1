/*
 * Syntax tree node for an end-site block, holding four children in source order: the end-site
 * keyword, the left brace, the offset line and the right brace. Each setter keeps parent links
 * consistent by detaching the old child, taking the new one out of whatever node held it, and
 * pointing it at this node; both the constructor and replaceChild go through these setters. clone
 * copies the children via cloneNode, apply dispatches to Analysis.caseAEndSiteBlock, and toString
 * joins the children's text in order.
 */
package org.ks1.j3dbvh.bvh.node;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class AEndSiteBlock extends PEndSiteBlock
{
    private TEndSite _endSite_;
    private TLBrace _lBrace_;
    private POffsetLine _offsetLine_;
    private TRBrace _rBrace_;

    /**
     * Leaves all four children null until the setters are called.
     */
    public AEndSiteBlock()
    {
    }

    public AEndSiteBlock(
        TEndSite _endSite_,
        TLBrace _lBrace_,
        POffsetLine _offsetLine_,
        TRBrace _rBrace_)
    {
        setEndSite(_endSite_);

        setLBrace(_lBrace_);

        setOffsetLine(_offsetLine_);

        setRBrace(_rBrace_);

    }
    @Override
    public Object clone()
    {
        return new AEndSiteBlock(
            (TEndSite) cloneNode(_endSite_),
            (TLBrace) cloneNode(_lBrace_),
            (POffsetLine) cloneNode(_offsetLine_),
            (TRBrace) cloneNode(_rBrace_));
    }

    /**
     * sw must be an Analysis, or the cast throws ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAEndSiteBlock(this);
    }

    public TEndSite getEndSite()
    {
        return _endSite_;
    }

    /**
     * Order matters here. The old child's parent is cleared first. A new child that already has a
     * parent is then removed from it, which nulls that parent's field, so a node never sits in two
     * places; for example, a keyword taken from another block leaves that block's end-site field
     * null.
     */
    public void setEndSite(TEndSite node)
    {
        if(_endSite_ != null)
        {
            _endSite_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _endSite_ = node;
    }

    public TLBrace getLBrace()
    {
        return _lBrace_;
    }

    public void setLBrace(TLBrace node)
    {
        if(_lBrace_ != null)
        {
            _lBrace_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _lBrace_ = node;
    }

    public POffsetLine getOffsetLine()
    {
        return _offsetLine_;
    }

    public void setOffsetLine(POffsetLine node)
    {
        if(_offsetLine_ != null)
        {
            _offsetLine_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _offsetLine_ = node;
    }

    public TRBrace getRBrace()
    {
        return _rBrace_;
    }

    public void setRBrace(TRBrace node)
    {
        if(_rBrace_ != null)
        {
            _rBrace_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _rBrace_ = node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(_endSite_)
            + toString(_lBrace_)
            + toString(_offsetLine_)
            + toString(_rBrace_);
    }

    /**
     * Nulls only the field that holds child, compared by identity. The child's parent link is left
     * to the caller, such as a setter that reassigns it right afterwards.
     */
    @Override
    void removeChild(Node child)
    {
        if(_endSite_ == child)
        {
            _endSite_ = null;
            return;
        }

        if(_lBrace_ == child)
        {
            _lBrace_ = null;
            return;
        }

        if(_offsetLine_ == child)
        {
            _offsetLine_ = null;
            return;
        }

        if(_rBrace_ == child)
        {
            _rBrace_ = null;
            return;
        }

    }

    /**
     * Routes through the matching setter so the new child gets this node as its parent; a newChild
     * of the wrong type throws ClassCastException. If oldChild is none of the four children,
     * nothing changes.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_endSite_ == oldChild)
        {
            setEndSite((TEndSite) newChild);
            return;
        }

        if(_lBrace_ == oldChild)
        {
            setLBrace((TLBrace) newChild);
            return;
        }

        if(_offsetLine_ == oldChild)
        {
            setOffsetLine((POffsetLine) newChild);
            return;
        }

        if(_rBrace_ == oldChild)
        {
            setRBrace((TRBrace) newChild);
            return;
        }

    }
}
