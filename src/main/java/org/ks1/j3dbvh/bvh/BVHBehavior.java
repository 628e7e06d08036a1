/*
 * Plays one joint's motion. calc copies the channel values into per-frame position and rotation
 * arrays; then each timed wakeup writes the current frame into the joint's TransformGroup and
 * moves on to the next, looping after the last frame. setFrameTime must run before the behaviour
 * goes live, because initialize schedules nothing while the period is zero.
 */
package org.ks1.j3dbvh.bvh;

import javax.media.j3d.WakeupOnElapsedTime;

public class BVHBehavior extends javax.media.j3d.Behavior{
    String bName;

    javax.media.j3d.TransformGroup tg;
    javax.media.j3d.Transform3D t;

    ChannelData[] channels;

    int frameCount;
    double frameTime;

    //フレームを進める周期(ミリ秒)
    int elapsedTime;

    //現在のフレーム
    int count;

    //各フレームの平行移動量
    double[] xLoc;
    double[] yLoc;
    double[] zLoc;

    //各フレームの回転角(ラジアン)
    double[] xRot;
    double[] yRot;
    double[] zRot;

    boolean stopFlag = false;

    public BVHBehavior(String bName,
		       javax.media.j3d.TransformGroup tg,
		       javax.media.j3d.Transform3D t,
		       ChannelData[] cd){
	this.bName = bName;
	this.tg = tg;
	this.t = t;
	channels = cd;
    }

    public void initialize(){
	// With no frame period, no wakeup is set, so processStimulus never runs.
	if(elapsedTime == 0)return;
	WakeupOnElapsedTime w = new WakeupOnElapsedTime(elapsedTime);
	wakeupOn(w);
    }

    public void processStimulus(java.util.Enumeration criteria){

	if(!stopFlag){
	    // Rotation is built as Z, then X, then Y, whatever order the channels were listed in. It
	    // needs all three rotation channels, and translation likewise needs all three position
	    // channels.
	    if(xRot != null && yRot != null && zRot != null){
		t.rotZ(zRot[count]);

		javax.media.j3d.Transform3D tt = new javax.media.j3d.Transform3D();

		tt.rotX(xRot[count]);
		t.mul(tt);
		tt.rotY(yRot[count]);
		t.mul(tt);
	    }

	    // setTranslation replaces only the translation part and keeps the rotation just built.
	    if(xLoc != null && yLoc != null && zLoc != null){
		t.setTranslation(new javax.vecmath.Vector3d(
						xLoc[count],
						yLoc[count],
						zLoc[count]));
	    }

	    tg.setTransform(t);

	    count++;
	}

	// Wraps to frame 0. While stopped, count holds still and the wakeup keeps being renewed, so
	// start can resume playback.
	if(count>=frameCount)count = 0;

	WakeupOnElapsedTime w = new WakeupOnElapsedTime(elapsedTime);
	wakeupOn(w);
    }

    public void start(){
	count = 0;
	stopFlag = false;
    }

    public void stop(){
	stopFlag = true;
    }

    public void setFrameCount(int c){
	frameCount = c;
    }

    public void setFrameTime(double d){
	frameTime = d;
	// Converts seconds to whole milliseconds, truncated: 0.0333333 gives 33.
	elapsedTime = (int)(1000.0*d);
    }

    public void calc(){
	// Only the first channel's length is checked against frameCount.
	if(frameCount != channels[0].size()){
	    System.out.println("BVHBehavior.calc().");
	    System.out.println("????.");
	}

	for(int i=0;i<channels.length;i++){
	    String s = channels[i].getChannelName();

	    if(s.equals("Xposition")){
		xLoc = new double[frameCount];
		for(int j=0;j<frameCount;j++){
		    xLoc[j] = ((Double)channels[i].get(j)).doubleValue();
		    xLoc[j] = xLoc[j];
		}
	    }
	    else if(s.equals("Yposition")){
		yLoc = new double[frameCount];
		for(int j=0;j<frameCount;j++){
		    yLoc[j] = ((Double)channels[i].get(j)).doubleValue();
		    yLoc[j] = yLoc[j];
		}
	    }
	    else if(s.equals("Zposition")){
		zLoc = new double[frameCount];
		for(int j=0;j<frameCount;j++){
		    zLoc[j] = ((Double)channels[i].get(j)).doubleValue();
		    zLoc[j] = zLoc[j];
		}
	    }
	    else if(s.equals("Xrotation")){
		xRot = new double[frameCount];
		for(int j=0;j<frameCount;j++){
		    xRot[j] = ((Double)channels[i].get(j)).doubleValue();
		    // Converts degrees to radians: 90 becomes π/2.
		    xRot[j] = xRot[j]/360.0*2.0*Math.PI;
		}
	    }
	    else if(s.equals("Yrotation")){
		yRot = new double[frameCount];
		for(int j=0;j<frameCount;j++){
		    yRot[j] = ((Double)channels[i].get(j)).doubleValue();
		    yRot[j] = yRot[j]/360.0*2.0*Math.PI;
		}
	    }
	    else if(s.equals("Zrotation")){
		zRot = new double[frameCount];
		for(int j=0;j<frameCount;j++){
		    zRot[j] = ((Double)channels[i].get(j)).doubleValue();
		    zRot[j] = zRot[j]/360.0*2.0*Math.PI;
		}
	    }
	}
	// The channel lists are released once their values are copied into the arrays.
	channels = null;
    }
}
