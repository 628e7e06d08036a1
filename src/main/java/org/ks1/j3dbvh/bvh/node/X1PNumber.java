/*
 * One cell of a chain of numbers: it pairs the rest of the chain with one PNumber. Its setters
 * keep both parent links consistent, and clone and apply both throw RuntimeException, so the cell
 * can be neither copied nor visited.
 */
package org.ks1.j3dbvh.bvh.node;

public final class X1PNumber extends XPNumber
{
    private XPNumber _xPNumber_;
    private PNumber _pNumber_;

    public X1PNumber()
    {
    }

    public X1PNumber(
        XPNumber _xPNumber_,
        PNumber _pNumber_)
    {
        setXPNumber(_xPNumber_);
        setPNumber(_pNumber_);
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

    public XPNumber getXPNumber()
    {
        return _xPNumber_;
    }

    /**
     * Releases the old nested chain, removes node from its former parent while that link is still
     * readable, then claims it.
     */
    public void setXPNumber(XPNumber node)
    {
        if(_xPNumber_ != null)
        {
            _xPNumber_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _xPNumber_ = node;
    }

    public PNumber getPNumber()
    {
        return _pNumber_;
    }

    public void setPNumber(PNumber node)
    {
        if(_pNumber_ != null)
        {
            _pNumber_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _pNumber_ = node;
    }

    /**
     * Tests both fields without returning early, and does not reset the child's parent link.
     */
    @Override
    void removeChild(Node child)
    {
        if(_xPNumber_ == child)
        {
            _xPNumber_ = null;
        }

        if(_pNumber_ == child)
        {
            _pNumber_ = null;
        }
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
    }

    /**
     * Puts the nested chain's text first, then this cell's number.
     */
    @Override
    public String toString()
    {
        return "" +
            toString(_xPNumber_) +
            toString(_pNumber_);
    }
}
