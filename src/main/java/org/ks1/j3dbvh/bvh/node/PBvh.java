/*
 * Abstract Node subtype with only an empty constructor and no state.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class PBvh extends Node
{

    public PBvh()
    {
        // Constructor
    }

}
