/*
 * Abstract Node subtype adding no fields or behaviour beyond its constructor.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class PChannelsLine extends Node
{

    public PChannelsLine()
    {
        // Constructor
    }

}
