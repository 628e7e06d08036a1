/*
 * Abstract Node subtype that adds nothing beyond an empty public constructor.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class POffsetLine extends Node
{

    public POffsetLine()
    {
        // Constructor
    }

}
