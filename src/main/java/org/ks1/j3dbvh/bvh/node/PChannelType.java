/*
 * Abstract Node base that AXScaleChannelType and the other channel types extend.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class PChannelType extends Node
{

    public PChannelType()
    {
        // Constructor
    }

}
