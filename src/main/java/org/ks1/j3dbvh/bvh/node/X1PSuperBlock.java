/*
 * Holds one link of a left-nested chain of super blocks: the chain built so far plus one more
 * PSuperBlock. The parser's new4 builds it, while X2PSuperBlock holds the first element. Both
 * setters keep parent links consistent: the replaced child loses its parent, and the incoming node
 * is detached from any old parent before this node adopts it.
 */
package org.ks1.j3dbvh.bvh.node;

public final class X1PSuperBlock extends XPSuperBlock
{
    private XPSuperBlock _xPSuperBlock_;
    private PSuperBlock _pSuperBlock_;

    public X1PSuperBlock()
    {
    }

    public X1PSuperBlock(
        XPSuperBlock _xPSuperBlock_,
        PSuperBlock _pSuperBlock_)
    {
        setXPSuperBlock(_xPSuperBlock_);
        setPSuperBlock(_pSuperBlock_);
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

    public XPSuperBlock getXPSuperBlock()
    {
        return _xPSuperBlock_;
    }

    /**
     * Order matters: clearing the old child's parent before assigning, and pulling node out of its
     * previous owner before claiming it, keeps a node from being held under two parents. Passing
     * null just empties the slot.
     */
    public void setXPSuperBlock(XPSuperBlock node)
    {
        if(_xPSuperBlock_ != null)
        {
            _xPSuperBlock_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _xPSuperBlock_ = node;
    }

    public PSuperBlock getPSuperBlock()
    {
        return _pSuperBlock_;
    }

    public void setPSuperBlock(PSuperBlock node)
    {
        if(_pSuperBlock_ != null)
        {
            _pSuperBlock_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _pSuperBlock_ = node;
    }

    /**
     * Compares by identity, so only the very same object is dropped. It clears the field only and
     * leaves the child's own parent link to the caller.
     */
    @Override
    void removeChild(Node child)
    {
        if(_xPSuperBlock_ == child)
        {
            _xPSuperBlock_ = null;
        }

        if(_pSuperBlock_ == child)
        {
            _pSuperBlock_ = null;
        }
    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
    }

    @Override
    public String toString()
    {
        // Renders the earlier chain before the last block, so the text follows source order.
        return "" +
            toString(_xPSuperBlock_) +
            toString(_pSuperBlock_);
    }
}
