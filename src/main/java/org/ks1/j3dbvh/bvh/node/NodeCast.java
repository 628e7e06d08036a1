/*
 * Shared singleton whose cast checks the object is a Node, else throws.
 */
package org.ks1.j3dbvh.bvh.node;

public class NodeCast implements Cast {

	public static final NodeCast instance = new NodeCast();
	
	private NodeCast() {}
	
	public Object cast(Object o) { return (Node) o; }
	
}
