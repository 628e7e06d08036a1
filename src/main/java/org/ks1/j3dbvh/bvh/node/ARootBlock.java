/*
 * Syntax-tree node for a root block, laid out like the joint block but led by a TRoot token and
 * visited through caseARootBlock. Its setters and the list's cast move each child out of any
 * earlier parent before claiming it. removeChild and replaceChild are the callbacks that other
 * nodes and Node.replaceBy use to keep the tree consistent.
 */
package org.ks1.j3dbvh.bvh.node;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

public final class ARootBlock extends PRootBlock
{
    private TRoot _root_;
    private TIdentifier _identifier_;
    private TLBrace _lBrace_;
    private POffsetLine _offsetLine_;
    private PChannelsLine _channelsLine_;
    /**
     * A typed list whose cast claims each inserted PSuperBlock, whether it arrives through add,
     * addAll, addFirst or the iterator.
     */
    private final LinkedList _superBlock_ = new TypedLinkedList(new SuperBlock_Cast());
    private TRBrace _rBrace_;

    public ARootBlock()
    {
    }

    /**
     * Children are attached in source order. Each setter, or the list cast, detaches a child from
     * wherever it was, so the nodes passed in are moved, not shared. A null list throws
     * NullPointerException.
     */
    public ARootBlock(
        TRoot _root_,
        TIdentifier _identifier_,
        TLBrace _lBrace_,
        POffsetLine _offsetLine_,
        PChannelsLine _channelsLine_,
        List _superBlock_,
        TRBrace _rBrace_)
    {
        setRoot(_root_);

        setIdentifier(_identifier_);

        setLBrace(_lBrace_);

        setOffsetLine(_offsetLine_);

        setChannelsLine(_channelsLine_);

        {
            this._superBlock_.clear();
            this._superBlock_.addAll(_superBlock_);
        }

        setRBrace(_rBrace_);

    }

    /**
     * The chain is flattened by prepending, so X1(X1(X2(a), b), c) yields [c], then [b, c], then
     * [a, b, c]. The innermost cell therefore supplies the first element.
     */
    public ARootBlock(
        TRoot _root_,
        TIdentifier _identifier_,
        TLBrace _lBrace_,
        POffsetLine _offsetLine_,
        PChannelsLine _channelsLine_,
        XPSuperBlock _superBlock_,
        TRBrace _rBrace_)
    {
        setRoot(_root_);

        setIdentifier(_identifier_);

        setLBrace(_lBrace_);

        setOffsetLine(_offsetLine_);

        setChannelsLine(_channelsLine_);

        if(_superBlock_ != null)
        {
            while(_superBlock_ instanceof X1PSuperBlock)
            {
                this._superBlock_.addFirst(((X1PSuperBlock) _superBlock_).getPSuperBlock());
                _superBlock_ = ((X1PSuperBlock) _superBlock_).getXPSuperBlock();
            }
            // Whatever cell stops the loop is cast to X2PSuperBlock. A null chain leaves the list
            // empty.
            this._superBlock_.addFirst(((X2PSuperBlock) _superBlock_).getPSuperBlock());
        }

        setRBrace(_rBrace_);

    }
    /**
     * Makes a deep copy through the List constructor, so the cloned super blocks are claimed by
     * the new root block. Null children stay null.
     */
    @Override
    public Object clone()
    {
        return new ARootBlock(
            (TRoot) cloneNode(_root_),
            (TIdentifier) cloneNode(_identifier_),
            (TLBrace) cloneNode(_lBrace_),
            (POffsetLine) cloneNode(_offsetLine_),
            (PChannelsLine) cloneNode(_channelsLine_),
            cloneList(_superBlock_),
            (TRBrace) cloneNode(_rBrace_));
    }

    /**
     * Works only with an Analysis visitor; any other Switch throws ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseARootBlock(this);
    }

    public TRoot getRoot()
    {
        return _root_;
    }

    /**
     * The old root is released first, and removeChild is called while node.parent() still names
     * the previous owner, which keeps both sides in step. Setting the current root again releases
     * and reclaims it, leaving it unchanged; null just clears the field.
     */
    public void setRoot(TRoot node)
    {
        if(_root_ != null)
        {
            _root_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _root_ = node;
    }

    public TIdentifier getIdentifier()
    {
        return _identifier_;
    }

    public void setIdentifier(TIdentifier node)
    {
        if(_identifier_ != null)
        {
            _identifier_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _identifier_ = node;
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

    public PChannelsLine getChannelsLine()
    {
        return _channelsLine_;
    }

    public void setChannelsLine(PChannelsLine node)
    {
        if(_channelsLine_ != null)
        {
            _channelsLine_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _channelsLine_ = node;
    }

    /**
     * Returns the live list, and changes made through it are cast and reparented.
     */
    public LinkedList getSuperBlock()
    {
        return _superBlock_;
    }

    /**
     * Clears the list, then adds each element through the cast, which takes it from its former
     * parent.
     */
    public void setSuperBlock(List list)
    {
        _superBlock_.clear();
        _superBlock_.addAll(list);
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

    /**
     * Prints the children in order, with a space after each token; null fields print nothing.
     */
    @Override
    public String toString()
    {
        return ""
            + toString(_root_)
            + toString(_identifier_)
            + toString(_lBrace_)
            + toString(_offsetLine_)
            + toString(_channelsLine_)
            + toString(_superBlock_)
            + toString(_rBrace_);
    }

    /**
     * Drops the field or list entry that holds child and stops at the first match. It leaves
     * child.parent alone, because the calling setter or cast assigns the new parent. The list test
     * uses LinkedList.remove, which compares with equals.
     */
    @Override
    void removeChild(Node child)
    {
        if(_root_ == child)
        {
            _root_ = null;
            return;
        }

        if(_identifier_ == child)
        {
            _identifier_ = null;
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

        if(_channelsLine_ == child)
        {
            _channelsLine_ = null;
            return;
        }

        if(_superBlock_.remove(child))
        {
            return;
        }

        if(_rBrace_ == child)
        {
            _rBrace_ = null;
            return;
        }

    }

    /**
     * Fixed fields go through their setters, with newChild cast to the field's type. A null
     * newChild empties the field.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_root_ == oldChild)
        {
            setRoot((TRoot) newChild);
            return;
        }

        if(_identifier_ == oldChild)
        {
            setIdentifier((TIdentifier) newChild);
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

        if(_channelsLine_ == oldChild)
        {
            setChannelsLine((PChannelsLine) newChild);
            return;
        }

        // A matching list entry is overwritten through the typed iterator, so newChild is cast and
        // claimed before oldChild is released. A null newChild removes the entry.
        for(ListIterator i = _superBlock_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                if(newChild != null)
                {
                    i.set(newChild);
                    oldChild.parent(null);
                    return;
                }

                i.remove();
                oldChild.parent(null);
                return;
            }
        }

        if(_rBrace_ == oldChild)
        {
            setRBrace((TRBrace) newChild);
            return;
        }

    }

    /**
     * Claims a PSuperBlock for this root block. Other types throw ClassCastException, and null
     * throws NullPointerException.
     */
    private class SuperBlock_Cast implements Cast
    {
        @Override
        public Object cast(Object o)
        {
            PSuperBlock node = (PSuperBlock) o;

            if((node.parent() != null) &&
                (node.parent() != ARootBlock.this))
            {
                node.parent().removeChild(node);
            }

            // Stays true after a foreign removeChild, because the block removeChild methods leave
            // the node's parent set; the node is then reassigned here. Nodes this block already
            // owns pass through unchanged.
            if((node.parent() == null) ||
                (node.parent() != ARootBlock.this))
            {
                node.parent(ARootBlock.this);
            }

            return node;
        }
    }
}
