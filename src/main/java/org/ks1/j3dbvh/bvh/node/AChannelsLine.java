/*
 * Tree node for a channels line: a channels token, an integer token and an ordered list of channel
 * types. The two single children are owned through setters that detach them from any earlier
 * parent. The list is built with a ChannelType_Cast that makes this line the parent of each
 * element. A second constructor flattens a nested X1PChannelType/X2PChannelType chain into that
 * list.
 */
package org.ks1.j3dbvh.bvh.node;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

@SuppressWarnings("nls")
public final class AChannelsLine extends PChannelsLine {
    private TChannels _channels_;
    private TInteger _integer_;
    /**
     * Final and never swapped, only cleared and refilled, so a reference obtained from
     * getChannelType keeps reflecting this node.
     */
    private final LinkedList _channelType_ = new TypedLinkedList(new ChannelType_Cast());

    public AChannelsLine() {
        // Constructor

    }

    public AChannelsLine(
            @SuppressWarnings("hiding") TChannels _channels_,
            @SuppressWarnings("hiding") TInteger _integer_,
            @SuppressWarnings("hiding") List _channelType_) {
        // Constructor
        setChannels(_channels_);

        setInteger(_integer_);

        // The list comes from a field initializer, so it already exists here and receives the
        // given elements in their order.
        this._channelType_.clear();
        this._channelType_.addAll(_channelType_);
    }

    public AChannelsLine(
            @SuppressWarnings("hiding") TChannels _channels_,
            @SuppressWarnings("hiding") TInteger _integer_,
            @SuppressWarnings("hiding") XPChannelType _channelType_) {
        // Constructor
        setChannels(_channels_);

        setInteger(_integer_);

        // A null chain leaves the list empty.
        if (_channelType_ != null) {
            // Each X1PChannelType holds one element and the rest of the chain, and the chain ends
            // in an X2PChannelType. Because addFirst puts each element at the front, the chain
            // X1(c, X1(b, X2(a))) yields [a, b, c]. A chain whose last link is not X2PChannelType
            // throws ClassCastException at the final cast.
            while (_channelType_ instanceof X1PChannelType) {
                this._channelType_.addFirst(((X1PChannelType) _channelType_).getPChannelType());
                _channelType_ = ((X1PChannelType) _channelType_).getXPChannelType();
            }
            this._channelType_.addFirst(((X2PChannelType) _channelType_).getPChannelType());
        }
    }

    @Override
    public Object clone() {
        return new AChannelsLine(
                (TChannels) cloneNode(this._channels_),
                (TInteger) cloneNode(this._integer_),
                cloneList(this._channelType_));
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAChannelsLine(this);
    }

    public TChannels getChannels() {
        return this._channels_;
    }

    /**
     * Same adoption order as every setter here: release the old token, take the new one from its
     * former parent, then claim it.
     */
    public void setChannels(TChannels node) {
        if (this._channels_ != null) {
            this._channels_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._channels_ = node;
    }

    public TInteger getInteger() {
        return this._integer_;
    }

    public void setInteger(TInteger node) {
        if (this._integer_ != null) {
            this._integer_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._integer_ = node;
    }

    /**
     * Returns the live list, not a copy; edits through it change this node directly.
     */
    public LinkedList getChannelType() {
        return this._channelType_;
    }

    /**
     * Refills the existing list rather than replacing it, so earlier references stay valid.
     */
    public void setChannelType(List list) {
        this._channelType_.clear();
        this._channelType_.addAll(list);
    }



    @Override
    public String toString() {
        return ""
                + toString(this._channels_)
                + toString(this._integer_)
                + toString(this._channelType_);
    }

    @Override
    void removeChild(Node child) {
        // Remove child
        if (this._channels_ == child) {
            this._channels_ = null;
            return;
        }

        if (this._integer_ == child) {
            this._integer_ = null;
            return;
        }

        // Deletes the first matching entry from the list; a child found neither in a field nor in
        // the list leaves the node unchanged.
        if (this._channelType_.remove(child)) {
            return;
        }
    }

    @Override
    void replaceChild(Node oldChild, Node newChild) {
        // Replace child
        if (this._channels_ == oldChild) {
            setChannels((TChannels) newChild);
            return;
        }

        if (this._integer_ == oldChild) {
            setInteger((TInteger) newChild);
            return;
        }

        // Scans the list by identity. A non-null newChild takes the old entry's position, while
        // null deletes the entry. In both cases the old child loses its parent link.
        for (ListIterator i = this._channelType_.listIterator(); i.hasNext();) {
            if (i.next() == oldChild) {
                if (newChild != null) {
                    i.set(newChild);
                    oldChild.parent(null);
                    return;
                }

                i.remove();
                oldChild.parent(null);
                return;
            }
        }
    }

    /**
     * Makes each element belong to this line. An element held by another parent is first removed
     * from it. An element whose parent is already this line is left untouched, so adding it again
     * does not pull it out of this list.
     */
    private class ChannelType_Cast implements Cast {
        @Override
        public Object cast(Object o) {
            PChannelType node = (PChannelType) o;

            if ((node.parent() != null) &&
                    (node.parent() != AChannelsLine.this)) {
                node.parent().removeChild(node);
            }

            if ((node.parent() == null) ||
                    (node.parent() != AChannelsLine.this)) {
                node.parent(AChannelsLine.this);
            }

            return node;
        }
    }
}
