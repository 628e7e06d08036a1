/*
 * Static entry point that builds a BVHData from a URL string.
 */
package org.ks1.j3dbvh;

public class BVHLoader{

    public static BVHData load(String urlString) {
	return new BVHData(urlString);
    }
}
