/*
 * One cell of a chain of channel types: it pairs the rest of the chain with one PChannelType. Its
 * setters keep both children's parent links, detaching each from a former parent first. It cannot
 * be copied or visited, because clone and apply both throw RuntimeException.
 */
package org.ks1.j3dbvh.bvh.node;

public final class X1PChannelType extends XPChannelType
{
    private XPChannelType _xPChannelType_;
    private PChannelType _pChannelType_;

    public X1PChannelType()
    {
    }

    public X1PChannelType(
        XPChannelType _xPChannelType_,
        PChannelType _pChannelType_)
    {
        setXPChannelType(_xPChannelType_);
        setPChannelType(_pChannelType_);
    }

    @Override
    public Object clone()
    {
        throw new RuntimeException("Unsupported Operation");
    }

    @Override
    public void apply(Switch sw)
    {
        throw new RuntimeException("Switch not supported.");
    }

    public XPChannelType getXPChannelType()
    {
        return _xPChannelType_;
    }

    /**
     * Uses the same detach-then-claim order as the block setters: release the old child, pull node
     * out of its previous parent, then claim it.
     */
    public void setXPChannelType(XPChannelType node)
    {
        if(_xPChannelType_ != null)
        {
            _xPChannelType_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _xPChannelType_ = node;
    }

    public PChannelType getPChannelType()
    {
        return _pChannelType_;
    }

    public void setPChannelType(PChannelType node)
    {
        if(_pChannelType_ != null)
        {
            _pChannelType_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _pChannelType_ = node;
    }

    /**
     * Checks both fields with no early return. It leaves the child's own parent link for the
     * caller to overwrite.
     */
    @Override
    void removeChild(Node child)
    {
        if(_xPChannelType_ == child)
        {
            _xPChannelType_ = null;
        }

        if(_pChannelType_ == child)
        {
            _pChannelType_ = null;
        }
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
    }

    /**
     * Prints the nested chain before this cell's element, so the text reads from the innermost
     * cell outward.
     */
    @Override
    public String toString()
    {
        return "" +
            toString(_xPChannelType_) +
            toString(_pChannelType_);
    }
}
