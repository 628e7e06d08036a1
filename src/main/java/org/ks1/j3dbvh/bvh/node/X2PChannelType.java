/*
 * Wraps the first channel type of a CHANNELS line. The parser's new12 builds it from one
 * PChannelType, and new11 then nests it inside X1PChannelType with each following type. The setter
 * moves a node under this parent, detaching it from any former owner, and removeChild lets that
 * owner drop it by identity.
 */
package org.ks1.j3dbvh.bvh.node;

public final class X2PChannelType extends XPChannelType
{
    private PChannelType _pChannelType_;

    public X2PChannelType()
    {
    }

    public X2PChannelType(
        PChannelType _pChannelType_)
    {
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

    public PChannelType getPChannelType()
    {
        return _pChannelType_;
    }

    /**
     * After releasing the old child's parent link, null leaves the slot empty.
     */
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

    @Override
    void removeChild(Node child)
    {
        if(_pChannelType_ == child)
        {
            _pChannelType_ = null;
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
            toString(_pChannelType_);
    }
}
