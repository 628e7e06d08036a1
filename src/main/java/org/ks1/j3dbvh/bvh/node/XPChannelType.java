/*
 * Empty abstract Node subclass that adds no fields or behaviour to Node.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class XPChannelType extends Node
{
}
