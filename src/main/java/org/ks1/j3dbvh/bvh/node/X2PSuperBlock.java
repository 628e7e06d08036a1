/*
 * Starts the chain of JOINT and End Site blocks inside a ROOT or JOINT block. The parser's new5
 * wraps the first PSuperBlock here, and new4 adds each later one by nesting this node in
 * X1PSuperBlock. The setter and removeChild keep parent links in step.
 */
package org.ks1.j3dbvh.bvh.node;

public final class X2PSuperBlock extends XPSuperBlock
{
    private PSuperBlock _pSuperBlock_;

    public X2PSuperBlock()
    {
    }

    public X2PSuperBlock(
        PSuperBlock _pSuperBlock_)
    {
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

    public PSuperBlock getPSuperBlock()
    {
        return _pSuperBlock_;
    }

    /**
     * Releases the previous child, pulls node out of its old parent, then takes it. Null leaves
     * the slot empty.
     */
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

    @Override
    void removeChild(Node child)
    {
        // Only the identical object is cleared; its parent field is left for the caller to reset.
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
        return "" +
            toString(_pSuperBlock_);
    }
}
