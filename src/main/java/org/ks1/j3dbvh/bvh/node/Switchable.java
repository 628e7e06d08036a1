/*
 * Declares apply, through which an object accepts a Switch visitor.
 */
package org.ks1.j3dbvh.bvh.node;

public interface Switchable
{
    void apply(Switch sw);
}
