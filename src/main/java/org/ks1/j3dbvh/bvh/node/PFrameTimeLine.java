/*
 * Abstract Node subtype with no state, used only as a shared type.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class PFrameTimeLine extends Node
{

    public PFrameTimeLine()
    {
        // Constructor
    }

}
