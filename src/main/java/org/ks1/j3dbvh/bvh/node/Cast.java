/*
 * Defines a single cast operation that maps one object to another.
 */
package org.ks1.j3dbvh.bvh.node;

public interface Cast {
	public Object cast(Object o);

}
