/*
 * Shared singleton whose cast returns the given object unchanged, null included.
 */
package org.ks1.j3dbvh.bvh.node;

public class NoCast implements Cast {

	public static final NoCast instance = new NoCast();
	
	private NoCast() {}
	
	public Object cast(Object o) { return o; }
	
}
