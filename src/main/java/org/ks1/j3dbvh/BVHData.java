/*
 * Loads a BVH motion file from a URL into a Java 3D skeleton through ActionGenerator, hands out
 * its scene node and starts its joint animations. A null actionGenerator marks a failed load:
 * getNode then returns a half-size colour cube and start does nothing.
 */
package org.ks1.j3dbvh;

import org.ks1.j3dbvh.bvh.ActionGenerator;

public class BVHData{

    ActionGenerator actionGenerator;

    //Groupのrootインスタンスをもつ
    public BVHData(String urlString){
	
	try{
	    java.net.URL url = new java.net.URL(urlString);

	    java.io.InputStream in = url.openStream();
	    java.io.Reader reader =new java.io.InputStreamReader(in);

	    // The reader is closed only when generate returns normally.
	    actionGenerator = org.ks1.j3dbvh.bvh.ActionGenerator.generate(reader);
	    reader.close();
	}
	catch(Exception e){
	    e.printStackTrace();
	    actionGenerator = null;
	}
    }

    public javax.media.j3d.Node getNode(){
	if(actionGenerator==null){
	    return new com.sun.j3d.utils.geometry.ColorCube(0.5);
	}
	return actionGenerator.rootGroup;
    }

    public void start(){
	System.out.println("gaha1");
	if(actionGenerator!=null)actionGenerator.start();
	System.out.println("gaha2");
    }
    
}
