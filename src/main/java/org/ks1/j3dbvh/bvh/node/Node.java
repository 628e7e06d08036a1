/*
 * Base of every syntax-tree node: it holds the parent link that the setters maintain and offers
 * null-tolerant helpers for printing and deep-copying children.
 */
package org.ks1.j3dbvh.bvh.node;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class Node implements Switchable, Cloneable
{
    private Node parent;

    public abstract Object clone();

    public Node parent()
    {
        return parent;
    }

    /**
     * Package-private, so only node classes in this package can rewire parent links.
     */
    void parent(Node parent)
    {
        this.parent = parent;
    }

    abstract void removeChild(Node child);
    abstract void replaceChild(Node oldChild, Node newChild);

    /**
     * Asks the parent to swap this node out; a node with no parent does nothing.
     */
    public void replaceBy(Node node)
    {
        if(parent != null)
        {
            parent.replaceChild(this, node);
        }
    }

    protected String toString(Node node)
    {
        if(node != null)
        {
            return node.toString();
        }

        return "";
    }

    protected String toString(List list)
    {
        StringBuffer s = new StringBuffer();

        for(Iterator i = list.iterator(); i.hasNext();)
        {
            s.append(i.next());
        }

        return s.toString();
    }

    protected Node cloneNode(Node node)
    {
        if(node != null)
        {
            return (Node) node.clone();
        }

        return null;
    }

    /**
     * Returns a plain LinkedList of clones. Each element must be a Node, and reparenting is left
     * to the constructor that receives the list.
     */
    protected List cloneList(List list)
    {
        List clone = new LinkedList();

        for(Iterator i = list.iterator(); i.hasNext();)
        {
            clone.add(((Node) i.next()).clone());
        }

        return clone;
    }
}
