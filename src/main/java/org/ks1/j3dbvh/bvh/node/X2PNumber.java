/*
 * Holds the first number of the list that follows the MOTION part's frame time line. The parser's
 * new30 creates it, and new29 chains each later number onto it through X1PNumber.
 */
package org.ks1.j3dbvh.bvh.node;

public final class X2PNumber extends XPNumber
{
    private PNumber _pNumber_;

    public X2PNumber()
    {
    }

    public X2PNumber(
        PNumber _pNumber_)
    {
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

    public PNumber getPNumber()
    {
        return _pNumber_;
    }

    /**
     * Adopting a node first detaches it from its current parent, so one number is never held by
     * two wrappers. The previous child's parent link is cleared.
     */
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

    @Override
    void removeChild(Node child)
    {
        if(_pNumber_ == child)
        {
            _pNumber_ = null;
        }
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
    }

    @Override
    public String toString()
    {
        return "" +
            toString(_pNumber_);
    }
}
