/*
 * Abstract Node subtype with only a no-argument constructor and no state.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class PNumber extends Node
{

    public PNumber()
    {
        // Constructor
    }

}
