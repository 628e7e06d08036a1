/*
 * Abstract Node subtype serving as a shared type; it has no members.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class PEndSiteBlock extends Node
{

    public PEndSiteBlock()
    {
        // Constructor
    }

}
