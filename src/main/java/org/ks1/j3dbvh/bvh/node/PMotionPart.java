/*
 * Abstract Node subtype used as a shared type; it declares no members.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class PMotionPart extends Node
{

    public PMotionPart()
    {
        // Constructor
    }

}
