/*
 * Abstract Node base type declaring no fields or methods of its own.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class PSuperBlock extends Node
{

    public PSuperBlock()
    {
        // Constructor
    }

}
