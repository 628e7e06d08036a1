/*
 * Abstract Node subtype serving only as a common type for its subclasses.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class PRootBlock extends Node
{

    public PRootBlock()
    {
        // Constructor
    }

}
