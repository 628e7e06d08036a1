/*
 * A LinkedList that passes each inserted element through a Cast before storing it, so owners such
 * as the block nodes can reparent children on insertion. The add, addAll, addFirst and addLast
 * overrides, and the wrapped list iterator's add and set, all run the cast; removal and reading do
 * not.
 */
package org.ks1.j3dbvh.bvh.node;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class TypedLinkedList extends LinkedList
{
    Cast cast;

    public TypedLinkedList()
    {
        super();

        cast = NoCast.instance;
    }

    public TypedLinkedList(Collection c)
    {
        super();
        // The cast is assigned before addAll, because addAll calls cast.cast on every element.
        cast = NoCast.instance;
        this.addAll(c);
    }

    public TypedLinkedList(Cast cast)
    {
        super();

        this.cast = cast;
    }

    public TypedLinkedList(Collection c, Cast cast)
    {
        super();
        this.cast = cast;
        this.addAll(c);
    }

    public Cast getCast()
    {
        return cast;
    }

    @Override
    public void add(int index, Object element)
    {
        super.add(index, cast.cast(element));
    }

    @Override
    public boolean add(Object o)
    {
        return super.add(cast.cast(o));
    }

    /**
     * Inserts elements one at a time through super.add, so each one is cast separately.
     */
    @Override
    public boolean addAll(Collection c)
    {
        for(Iterator i = c.iterator(); i.hasNext(); )
        {
            super.add(cast.cast(i.next()));
        }
        return true;
    }

    @Override
    public boolean addAll(int index, Collection c)
    {
        // Positions advance so the collection keeps its order: inserting [x, y] at index 2 puts x
        // at 2 and y at 3.
        int pos = index;
        for(Iterator i = c.iterator(); i.hasNext(); )
        {
            super.add(pos++, cast.cast(i.next()));
        }
        return true;
    }

    @Override
    public void addFirst(Object o)
    {
        super.addFirst(cast.cast(o));
    }

    @Override
    public void addLast(Object o)
    {
        super.addLast(cast.cast(o));
    }

    /**
     * LinkedList's iterator() and listIterator() both end up here with index 0, so every iteration
     * gets the typed wrapper.
     */
    @Override
    public ListIterator listIterator(int index)
    {
        return new TypedLinkedListIterator(super.listIterator(index));
    }

    private class TypedLinkedListIterator implements ListIterator
    {
        ListIterator iterator;

        TypedLinkedListIterator(ListIterator iterator)
        {
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext()
        {
            return iterator.hasNext();
        }

        @Override
        public Object next()
        {
            return iterator.next();
        }

        @Override
        public boolean hasPrevious()
        {
            return iterator.hasPrevious();
        }

        @Override
        public Object previous()
        {
            return iterator.previous();
        }

        @Override
        public int nextIndex()
        {
            return iterator.nextIndex();
        }

        @Override
        public int previousIndex()
        {
            return iterator.previousIndex();
        }

        @Override
        public void remove()
        {
            iterator.remove();
        }

        /**
         * Replacing through the iterator casts the new element, which is how the block nodes'
         * replaceChild claims a list child.
         */
        @Override
        public void set(Object o)
        {
            iterator.set(cast.cast(o));
        }

        @Override
        public void add(Object o)
        {
            iterator.add(cast.cast(o));
        }
    }
}
