package org.ks1.j3dbvh.bvh.node;

// Marker for visitors that nodes dispatch to through apply
public interface Switch
{
}
