/*
 * Abstract Node subtype adding no fields, methods or behaviour to Node.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class PHierarchyPart extends Node
{

    public PHierarchyPart()
    {
        // Constructor
    }

}
