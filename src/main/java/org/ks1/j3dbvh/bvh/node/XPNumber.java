/*
 * Abstract Node subtype with no members, so it only groups its subclasses.
 */
package org.ks1.j3dbvh.bvh.node;

public abstract class XPNumber extends Node
{
}
