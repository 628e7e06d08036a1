/*
 * Abstract Node subtype with nothing but an empty public constructor.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class PFramesLine extends Node
{

    public PFramesLine()
    {
        // Constructor
    }

}
