/*
 * Drives SimpleMouseNavigationBehavior with mouse events dispatched straight to a live canvas and
 * checks the transform it writes to a group holding a cube. The fields x and y keep the last
 * pointer position sent, so each drag starts where the previous one ended. The behaviour reacts
 * asynchronously, so results are polled with a 1e-9 tolerance rather than checked at once. The
 * expected transform is built up step by step: rotations are premultiplied, translations are added
 * and the scale is changed last.
 */
package org.ks1.j3dbvh;

import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

import org.junit.Test;

import com.sun.j3d.utils.geometry.ColorCube;

public class SimpleMouseNavigationBehaviorTest {

    private LiveUniverse live;
    private TransformGroup tg;
    private int x;
    private int y;

    /**
     * Records the position before sending, so later drags and the release reuse it.
     */
    private void send(int id, int button, int modifiers, int toX, int toY) {
        x = toX;
        y = toY;
        live.canvas.dispatchEvent(new MouseEvent(live.canvas, id, System.currentTimeMillis(),
                modifiers, x, y, 1, false, button));
    }

    private Transform3D current() {
        Transform3D t = new Transform3D();
        tg.getTransform(t);
        return t;
    }

    // Waits a bounded time for tg to take the expected transform
    private boolean reached(Transform3D expected, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Polls every 10 ms; with millis 0 it checks exactly once.
        while (!current().epsilonEquals(expected, 1e-9) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return current().epsilonEquals(expected, 1e-9);
    }

    // Press, drag and release; the press and drag go again while the behaviour is not yet
    // waiting for them (each press starts the drag afresh, so nothing is counted twice)
    private void drag(int button, int mask, int dX, int dY, Transform3D expected) throws InterruptedException {
        int fromX = x;
        int fromY = y;
        // Each attempt presses at the same origin and drags to origin plus delta, so a repeat
        // gives the same delta instead of adding to it. It stops as soon as the expected transform
        // appears, after at most 20 tries.
        for (int i = 0; i < 20 && !current().epsilonEquals(expected, 1e-9); i++) {
            send(MouseEvent.MOUSE_PRESSED, button, mask, fromX, fromY);
            Thread.sleep(100);
            send(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, mask, fromX + dX, fromY + dY);
            reached(expected, 400);
        }
        assertTrue(current() + " expected " + expected, current().epsilonEquals(expected, 1e-9));
        // Only the Shift bit of the mask is kept on release, at the last pointer position.
        send(MouseEvent.MOUSE_RELEASED, button, mask & InputEvent.SHIFT_DOWN_MASK, x, y);
        Thread.sleep(200);
    }

    private static Transform3D rotation(double degrees, boolean aboutY) {
        Transform3D t = new Transform3D();
        if (aboutY) {
            t.rotY(Math.toRadians(degrees));
        } else {
            t.rotX(Math.toRadians(degrees));
        }
        return t;
    }

    @Test
    public void dragsTurnMoveAndScaleTheGroup() throws Exception {
        tg = new TransformGroup();
        // Both capabilities are needed once the group is live: read for the test and the
        // behaviour, write for the behaviour.
        tg.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        tg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        tg.addChild(new ColorCube(0.3));
        Transform3D start = new Transform3D();
        start.setScale(2.0);
        SimpleMouseNavigationBehavior behavior = new SimpleMouseNavigationBehavior(tg, start);
        behavior.setSchedulingBounds(new BoundingSphere());
        BranchGroup scene = new BranchGroup();
        scene.addChild(tg);
        scene.addChild(behavior);
        live = new LiveUniverse(scene);
        try {
            x = 100;
            y = 100;
            Transform3D expected = new Transform3D();
            expected.setScale(2.0);
            // A new TransformGroup holds the identity, so reaching scale 2 shows the behaviour has
            // applied its start transform.
            assertTrue(reached(expected, 5000));

            // left: 1 degree a pixel, across about y, then down about x, applied after
            Transform3D turn = rotation(10, true);
            // mul(turn, expected) puts the turn on the left, applying it after what came before;
            // 10 pixels right gives 10 degrees about y.
            expected.mul(turn, expected);
            drag(MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK, 10, 0, expected);
            turn = rotation(20, false);
            expected.mul(turn, expected);
            drag(MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK, 0, 20, expected);

            // middle: x/y (screen y points down), with Shift x/z; a pixel is a hundredth of the scale
            Vector3d move = new Vector3d();
            expected.get(move);
            // At scale 2, 30 pixels right and 40 down give (30/100*2, -40/100*2, 0) = (0.6, -0.8,
            // 0), negated in y because screen y grows downward.
            move.add(new Vector3d(0.3 * 2, -0.4 * 2, 0));
            expected.setTranslation(move);
            drag(MouseEvent.BUTTON2, InputEvent.BUTTON2_DOWN_MASK, 30, 40, expected);
            // With Shift, -10 and 50 pixels give x -0.2 and z +1.0, leaving y alone.
            move.add(new Vector3d(-0.1 * 2, 0, 0.5 * 2));
            expected.setTranslation(move);
            drag(MouseEvent.BUTTON2, InputEvent.BUTTON2_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, -10, 50, expected);

            // right: dragging up by 10 pixels enlarges by a tenth
            expected.setScale(2.0 * 1.1);
            // Ten pixels up raises the scale by a tenth: 2.0 * 1.1 = 2.2, with rotation and
            // translation kept.
            drag(MouseEvent.BUTTON3, InputEvent.BUTTON3_DOWN_MASK, 0, -10, expected);

            // released: a drag without a press changes nothing
            send(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, InputEvent.BUTTON3_DOWN_MASK, x, y - 30);
            Thread.sleep(500);
            assertTrue(reached(expected, 0));
        } finally {
            live.close();
        }
    }
}
