/*
 * Abstract Node base type with an empty constructor and no own members.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class PJointBlock extends Node
{

    public PJointBlock()
    {
        // Constructor
    }

}
