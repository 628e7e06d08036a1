/*
 * Lets the mouse rotate, pan and zoom one TransformGroup by keeping its transform as a quaternion,
 * a translation and a uniform scale, and rebuilding the Transform3D after each drag. It waits for
 * a press, then for drags or the release, and goes back to waiting for a press on release, so the
 * button pressed at the start fixes the mode for the whole gesture. Each drag step is measured
 * from the last mouse position seen. Scaling multiplies s by (1 - dY/100): dragging up 10 pixels
 * gives 1.1 times, and dragging down 10 pixels gives 0.9 times.
 */
package org.ks1.j3dbvh;

import javax.media.j3d.Behavior;
import javax.media.j3d.WakeupOr;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3d;

public class SimpleMouseNavigationBehavior extends Behavior{
    //変換対処
    javax.media.j3d.TransformGroup tg;
    javax.media.j3d.Transform3D t;
    /**
     * Current rotation, translation and scale; the constructor reads them from the starting
     * transform, so navigation continues from it.
     */
    javax.vecmath.Quat4d q = new javax.vecmath.Quat4d(0.0,0.0,0.0,1.0);
    javax.vecmath.Vector3d v = new javax.vecmath.Vector3d(0.0,0.0,0.0);
    double s = 1.0;

    //mouseイベント管理用各種データ
    int pressedX;
    int pressedY;
    int mouseX;
    int mouseY;
    long pressedTime;

    //現在(Draggingにおける)の操作モード(0,1,2)に応じモードのなんちゃらが切り替わる。
    int mode;
    static final int ROTATION_MODE = 0;
    static final int TRANSLATION_MODE = 1;
    static final int SCALING_MODE = 2;

    public SimpleMouseNavigationBehavior(javax.media.j3d.TransformGroup tg,
				   javax.media.j3d.Transform3D t){
	super();
	this.tg = tg;
	this.t = t;
	// Transform3D.get splits the matrix into rotation and translation and returns the uniform
	// scale factor.
	s = t.get(q,v);
    }

    public void initialize(){
	t.set(q,v,s);
	tg.setTransform(t);

	//mouseイベントが起きたときに起こされるように設定
	javax.media.j3d.WakeupOnAWTEvent w = new javax.media.j3d.WakeupOnAWTEvent(
									java.awt.event.MouseEvent.MOUSE_PRESSED);
	wakeupOn(w);
    }

    /**
     * Only AWT mouse wakeups are ever registered, so each criterion can be cast to
     * WakeupOnAWTEvent. Every event in the batch is dispatched by its ID.
     */
    public void processStimulus(java.util.Enumeration criteria){
	while(criteria.hasMoreElements()){
	    javax.media.j3d.WakeupOnAWTEvent w = (javax.media.j3d.WakeupOnAWTEvent)criteria.nextElement();
	    java.awt.AWTEvent[] e = w.getAWTEvent();
	    for(int i=0;i<e.length;i++){
		if(e[i].getID()==java.awt.event.MouseEvent.MOUSE_PRESSED){
		    processMousePressed((java.awt.event.MouseEvent)e[i]);
		}
		else if(e[i].getID()==java.awt.event.MouseEvent.MOUSE_DRAGGED){
		    processMouseDragged((java.awt.event.MouseEvent)e[i]);
		}
		else if(e[i].getID()==java.awt.event.MouseEvent.MOUSE_RELEASED){
		    processMouseReleased((java.awt.event.MouseEvent)e[i]);
		}
	    }
	}
    }
	
    void processMousePressed(java.awt.event.MouseEvent me){
	pressedX = me.getX();
	pressedY = me.getY();
	mouseX = me.getX();
	mouseY = me.getY();
	pressedTime = System.currentTimeMillis();

	// Any other button leaves mode as it was after the previous gesture, which is rotation at
	// start.
	if(me.getButton()==java.awt.event.MouseEvent.BUTTON1){
	    mode = ROTATION_MODE;
	}
	else if(me.getButton()==java.awt.event.MouseEvent.BUTTON2){
	    mode = TRANSLATION_MODE;
	}
	else if(me.getButton()==java.awt.event.MouseEvent.BUTTON3){
	    mode = SCALING_MODE;
	}

	// Switches the wakeup to the drags and the release of this gesture.
	javax.media.j3d.WakeupOnAWTEvent[] ws = new javax.media.j3d.WakeupOnAWTEvent[2];
	ws[0] = new javax.media.j3d.WakeupOnAWTEvent(java.awt.event.MouseEvent.MOUSE_DRAGGED);
	ws[1] = new javax.media.j3d.WakeupOnAWTEvent(java.awt.event.MouseEvent.MOUSE_RELEASED);
	WakeupOr w = new WakeupOr(ws);
	wakeupOn(w);
    }
	
    void processMouseDragged(java.awt.event.MouseEvent me){
	//前回のマウス位置からの移動量
	double dX = me.getX()-mouseX;
	double dY = me.getY()-mouseY;

	if(mode==ROTATION_MODE){
	    //横移動1画素につきy軸回りに1度回転
	    double cos = Math.cos(dX*Math.PI/180/2);
	    double sin = Math.sin(dX*Math.PI/180/2);
	    Quat4d qTmp = new Quat4d(0.0,sin,0.0,cos);
	    qTmp.mul(q);
	    q = qTmp;
	    //縦移動1画素につきx軸回りに1度回転
	    cos = Math.cos(dY*Math.PI/180/2);
	    sin = Math.sin(dY*Math.PI/180/2);
	    qTmp = new Quat4d(sin,0.0,0.0,cos);
	    qTmp.mul(q);
	    q = qTmp;
	}
	else if(mode==TRANSLATION_MODE){
	    double tx = 0.0;
	    double ty = 0.0;
	    double tz = 0.0;
	    // Each pan step is the drag times the scale over 100: dX=10 with s=2 moves 0.2. With Shift
	    // held, dragging down moves along +z instead of -y.
	    if ((me.getModifiers() & java.awt.event.InputEvent.SHIFT_MASK) != 0){
		//Shiftボタンが押されていた場合xz平面
		tx = dX * s / 100;
		tz = dY * s / 100;
	    }
	    else{
		//通常モードの場合xy平面
		tx = dX * s / 100;
		ty = -dY * s / 100;
	    }
	    v.add(new Vector3d(tx,ty,tz));
	}
	else if(mode==SCALING_MODE){
	    //上方向へのドラッグで拡大、下方向で縮小
	    s -= (s * dY / 100);
	}

	// Storing the position makes the next drag a delta from here.
	mouseX = me.getX();
	mouseY = me.getY();
	t.set(q,v,s);
	tg.setTransform(t);

	// A Java 3D wakeup fires once, so the same drag/release condition is set again for the next
	// event.
	javax.media.j3d.WakeupOnAWTEvent[] ws = new javax.media.j3d.WakeupOnAWTEvent[2];
	ws[0] = new javax.media.j3d.WakeupOnAWTEvent(java.awt.event.MouseEvent.MOUSE_DRAGGED);
	ws[1] = new javax.media.j3d.WakeupOnAWTEvent(java.awt.event.MouseEvent.MOUSE_RELEASED);
	WakeupOr w = new WakeupOr(ws);
	wakeupOn(w);
    }
    
    void processMouseReleased(java.awt.event.MouseEvent me){
	javax.media.j3d.WakeupOnAWTEvent w = new javax.media.j3d.WakeupOnAWTEvent(
									java.awt.event.MouseEvent.MOUSE_PRESSED);
	wakeupOn(w);
    }
}
