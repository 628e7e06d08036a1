/*
 * Loads the BVH motion named by the first command-line argument and shows its skeleton in a Java
 * 3D canvas inside an AWT frame, where the mouse can move it. The loaded node is centered and
 * scaled from its bounding sphere, then placed under a writable TransformGroup that is handed to
 * the navigation behavior along with the starting scale. Playback starts only after the frame is
 * visible.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Node;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import com.sun.j3d.utils.universe.SimpleUniverse;

import org.ks1.j3dbvh.BVHData;
import org.ks1.j3dbvh.BVHLoader;
import org.ks1.j3dbvh.SimpleMouseNavigationBehavior;

//BVHファイル(引数のURL)の骨格を再生し、マウスで回転・移動・拡大縮小する
public class BVHViewer{

    public static void main(String[] args){
	// args[0] is read without a check, so starting with no argument fails here with
	// ArrayIndexOutOfBoundsException.
	Frame frame = new Frame("BVHViewer " + args[0]);
	Canvas3D canvas = new Canvas3D(SimpleUniverse.getPreferredConfiguration());
	frame.add(canvas, BorderLayout.CENTER);
	frame.setSize(640, 480);
	frame.addWindowListener(new WindowAdapter(){
		public void windowClosing(WindowEvent e){
		    System.exit(0);
		}
	    });

	SimpleUniverse universe = new SimpleUniverse(canvas);
	universe.getViewingPlatform().setNominalViewingTransform();

	BVHData data = BVHLoader.load(args[0]);
	Node node = data.getNode();

	//骨格の中心を原点に置き、およそ半径0.7に収まるように縮小する
	TransformGroup centered = new TransformGroup();
	centered.addChild(node);
	BoundingSphere bounds = new BoundingSphere(centered.getBounds());
	Point3d center = new Point3d();
	bounds.getCenter(center);
	center.negate();
	Transform3D centering = new Transform3D();
	centering.set(new Vector3d(center));
	centered.setTransform(centering);

	Transform3D t = new Transform3D();
	// With a bounding radius of 140, the scale is 0.7 / 140 = 0.005. This transform is not set on
	// tg; it is passed to the navigation behavior instead.
	t.setScale(0.7 / bounds.getRadius());
	TransformGroup tg = new TransformGroup();
	// Without this capability, the transform of tg could not be changed once the branch graph is
	// live.
	tg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
	tg.addChild(centered);

	SimpleMouseNavigationBehavior navigation = new SimpleMouseNavigationBehavior(tg, t);
	navigation.setSchedulingBounds(new BoundingSphere());

	BranchGroup root = new BranchGroup();
	root.addChild(tg);
	root.addChild(navigation);
	universe.addBranchGraph(root);

	frame.setVisible(true);
	data.start();
    }
}
