/*
 * Tree node for a motion part: a motion token, a frames line, a frame-time line and an ordered
 * list of numbers. The three single children are adopted through setters that first free the old
 * child and take the new one from any previous parent. The number list is built with a Number_Cast
 * that claims each element for this node. removeChild and replaceChild let other nodes' setters
 * move children between parents without leaving two owners.
 */
package org.ks1.j3dbvh.bvh.node;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.ks1.j3dbvh.bvh.analysis.Analysis;

@SuppressWarnings("nls")
public final class AMotionPart extends PMotionPart {
    private TMotion _motion_;
    private PFramesLine _framesLine_;
    private PFrameTimeLine _frameTimeLine_;
    /**
     * The list object is created once and only ever cleared and refilled, so the list handed out
     * by getNumber stays tied to this node.
     */
    private final LinkedList _number_ = new TypedLinkedList(new Number_Cast());

    public AMotionPart() {
        // Constructor

    }

    public AMotionPart(
            @SuppressWarnings("hiding") TMotion _motion_,
            @SuppressWarnings("hiding") PFramesLine _framesLine_,
            @SuppressWarnings("hiding") PFrameTimeLine _frameTimeLine_,
            @SuppressWarnings("hiding") List _number_) {
        // Constructor
        setMotion(_motion_);

        setFramesLine(_framesLine_);

        setFrameTimeLine(_frameTimeLine_);

        // Clearing the freshly built list changes nothing; the numbers are then appended in the
        // order given.
        this._number_.clear();
        this._number_.addAll(_number_);
    }

    public AMotionPart(
            @SuppressWarnings("hiding") TMotion _motion_,
            @SuppressWarnings("hiding") PFramesLine _framesLine_,
            @SuppressWarnings("hiding") PFrameTimeLine _frameTimeLine_,
            @SuppressWarnings("hiding") XPNumber _number_) {
        // Constructor
        setMotion(_motion_);

        setFramesLine(_framesLine_);

        setFrameTimeLine(_frameTimeLine_);

        // A null chain means no numbers, and the list stays empty.
        if (_number_ != null) {
            // Walks the nested number chain: each X1PNumber carries one number plus the remainder,
            // and the last link is an X2PNumber. Because addFirst prepends, X1(n3, X1(n2, X2(n1)))
            // becomes [n1, n2, n3]. A final link of any other type throws ClassCastException.
            while (_number_ instanceof X1PNumber) {
                this._number_.addFirst(((X1PNumber) _number_).getPNumber());
                _number_ = ((X1PNumber) _number_).getXPNumber();
            }
            this._number_.addFirst(((X2PNumber) _number_).getPNumber());
        }
    }

    @Override
    public Object clone() {
        // The number list is handed over as the result of cloneList, so the new node fills its own
        // list instead of sharing this one.
        return new AMotionPart(
                (TMotion) cloneNode(this._motion_),
                (PFramesLine) cloneNode(this._framesLine_),
                (PFrameTimeLine) cloneNode(this._frameTimeLine_),
                cloneList(this._number_));
    }

    /**
     * Dispatch requires an Analysis; any other Switch fails with ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseAMotionPart(this);
    }

    public TMotion getMotion() {
        return this._motion_;
    }

    /**
     * Frees the current token before claiming the new one; if the new token sits under another
     * node, it is first removed there so it is never listed under two parents.
     */
    public void setMotion(TMotion node) {
        if (this._motion_ != null) {
            this._motion_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._motion_ = node;
    }

    public PFramesLine getFramesLine() {
        return this._framesLine_;
    }

    public void setFramesLine(PFramesLine node) {
        if (this._framesLine_ != null) {
            this._framesLine_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._framesLine_ = node;
    }

    public PFrameTimeLine getFrameTimeLine() {
        return this._frameTimeLine_;
    }

    /**
     * Passing null only detaches the current frame-time line and leaves the slot empty.
     */
    public void setFrameTimeLine(PFrameTimeLine node) {
        if (this._frameTimeLine_ != null) {
            this._frameTimeLine_.parent(null);
        }

        if (node != null) {
            if (node.parent() != null) {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._frameTimeLine_ = node;
    }

    /**
     * The caller gets the live list, not a copy; adding or removing through it edits the motion
     * part.
     */
    public LinkedList getNumber() {
        return this._number_;
    }

    /**
     * Changes the contents, not the list object.
     */
    public void setNumber(List list) {
        this._number_.clear();
        this._number_.addAll(list);
    }



    @Override
    public String toString() {
        return ""
                + toString(this._motion_)
                + toString(this._framesLine_)
                + toString(this._frameTimeLine_)
                + toString(this._number_);
    }

    @Override
    void removeChild(Node child) {
        // Remove child
        if (this._motion_ == child) {
            this._motion_ = null;
            return;
        }

        if (this._framesLine_ == child) {
            this._framesLine_ = null;
            return;
        }

        if (this._frameTimeLine_ == child) {
            this._frameTimeLine_ = null;
            return;
        }

        // remove drops only the first matching entry; if the child is not held anywhere here,
        // nothing happens.
        if (this._number_.remove(child)) {
            return;
        }
    }

    @Override
    void replaceChild(Node oldChild, Node newChild) {
        // Replace child
        if (this._motion_ == oldChild) {
            setMotion((TMotion) newChild);
            return;
        }

        if (this._framesLine_ == oldChild) {
            setFramesLine((PFramesLine) newChild);
            return;
        }

        if (this._frameTimeLine_ == oldChild) {
            setFrameTimeLine((PFrameTimeLine) newChild);
            return;
        }

        // Compares list entries by identity. A non-null replacement takes the same index,
        // preserving the frame order of the numbers, and null deletes the entry. Either way the
        // old node's parent is cleared afterwards.
        for (ListIterator i = this._number_.listIterator(); i.hasNext();) {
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
     * Ensures every number in the list is parented by this motion part. A number owned elsewhere
     * is taken from that owner first. One already owned here skips the removal, which keeps a
     * re-added element from deleting itself from this list.
     */
    private class Number_Cast implements Cast {
        @Override
        public Object cast(Object o) {
            PNumber node = (PNumber) o;

            if ((node.parent() != null) &&
                    (node.parent() != AMotionPart.this)) {
                node.parent().removeChild(node);
            }

            if ((node.parent() == null) ||
                    (node.parent() != AMotionPart.this)) {
                node.parent(AMotionPart.this);
            }

            return node;
        }
    }
}
