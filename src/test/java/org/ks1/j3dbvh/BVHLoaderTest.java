/*
 * Exercises BVHLoader.load on the arm.bvh test resource. It checks the built scene graph of fixed
 * and animated transform groups, behaviours and bone lines against the file's offsets. It checks
 * that a bad URL or malformed text falls back to a ColorCube. With the scene made live, it watches
 * the animated transforms to confirm that start() restarts playback at frame 0 and loops through
 * all four frames. The helpers block, child and line walk the graph, while expected and frameOf
 * match a live transform to a frame row.
 */
package org.ks1.j3dbvh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Group;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix4d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.junit.Test;
import org.ks1.j3dbvh.bvh.BVHBehavior;

import com.sun.j3d.utils.geometry.ColorCube;

public class BVHLoaderTest {

    /**
     * URL string of the resource, the form passed to load in these tests.
     */
    private static final String ARM = BVHLoaderTest.class.getResource("/arm.bvh").toString();

    // Checks one ROOT/JOINT/End Site: the fixed group at the offset holding the animated one
    // with its behaviour, then a line and a group per child. Returns the animated group.
    private static TransformGroup block(Object node, double x, double y, double z, int children) {
        TransformGroup fixed = (TransformGroup) node;
        Transform3D t = new Transform3D();
        fixed.getTransform(t);
        Vector3d offset = new Vector3d();
        t.get(offset);
        assertEquals(new Vector3d(x, y, z), offset);
        assertEquals(1, fixed.numChildren());

        TransformGroup animated = (TransformGroup) fixed.getChild(0);
        assertTrue(animated.getChild(0) instanceof BVHBehavior);
        // Slot 0 is the behaviour, followed by a line and a group per child; for example, 2
        // children give 5 children in all.
        assertEquals(1 + 2 * children, animated.numChildren());
        return animated;
    }

    /**
     * Passes when one Shape3D under parent is a line to (x, y, z). Every line found must start at
     * the origin and be coloured blue at its start and red at its end, so a wrong line elsewhere
     * also fails.
     */
    private static void line(Group parent, double x, double y, double z) {
        boolean found = false;
        for (int i = 0; i < parent.numChildren(); i++) {
            if (!(parent.getChild(i) instanceof Shape3D)) {
                continue;
            }
            LineArray line = (LineArray) ((Shape3D) parent.getChild(i)).getGeometry();
            Point3d from = new Point3d();
            Point3d to = new Point3d();
            line.getCoordinate(0, from);
            line.getCoordinate(1, to);
            found |= to.equals(new Point3d(x, y, z));
            assertEquals(new Point3d(), from);
            Color3f color = new Color3f();
            line.getColor(0, color);
            assertEquals(new Color3f(0, 0, 1), color);
            line.getColor(1, color);
            assertEquals(new Color3f(1, 0, 0), color);
        }
        assertTrue("line to the child's offset", found);
    }

    /**
     * Returns the n-th TransformGroup child, counting from 0. The scan starts at 1 to pass over
     * the behaviour in slot 0, and Shape3D lines in between are not counted.
     */
    private static TransformGroup child(Group parent, int n) {
        int groups = 0;
        for (int i = 1; i < parent.numChildren(); i++) {
            if (parent.getChild(i) instanceof TransformGroup && groups++ == n) {
                return (TransformGroup) parent.getChild(i);
            }
        }
        throw new AssertionError("no child group " + n);
    }

    @Test
    public void loadBuildsTheSkeletonOfTheFile() {
        // Base has two children, Upper's chain and the side joint, and each branch ends in an End
        // Site with no children.
        TransformGroup base = block(BVHLoader.load(ARM).getNode(), 0, 5, 0, 2);
        TransformGroup upper = block(child(base, 0), 0, 10, 0, 1);
        TransformGroup lower = block(child(upper, 0), 0, 8.5, 0, 1);
        block(child(lower, 0), 0, 6, 0, 0);
        TransformGroup side = block(child(base, 1), 3, 0, -1, 1);
        block(child(side, 0), 2, 0, 0, 0);
        // Each line runs from the parent's origin to a child's offset, matching the offsets
        // checked above.
        line(base, 0, 10, 0);
        line(base, 3, 0, -1);
        line(upper, 0, 8.5, 0);
        line(lower, 0, 6, 0);
        line(side, 2, 0, 0);
    }

    @Test
    public void unreadableUrlOrTextThatIsNotBvhGivesColorCube() throws Exception {
        assertTrue(BVHLoader.load("file:/nonexistent/none.bvh").getNode() instanceof ColorCube);
        Path text = Files.createTempFile("not", ".bvh");
        // Text that opens a ROOT block without the OFFSET and CHANNELS lines or a MOTION part, all
        // of which the parser's ROOT and Bvh rules require, so parsing fails.
        Files.writeString(text, "HIERARCHY\nROOT Hips\n{\n}\n");
        assertTrue(BVHLoader.load(text.toUri().toString()).getNode() instanceof ColorCube);
        Files.delete(text);
    }

    // The transform of frame f for a joint whose channels start at column c of the MOTION part:
    // positions where the joint has them, then rotation Z, X and Y in degrees.
    private static Matrix4d expected(double[] frame, int c, boolean positions) {
        Transform3D t = new Transform3D();
        // Rotation columns follow the three position columns when those are present. Base uses c
        // 0, so its rotations are at 3 to 5; Upper uses c 6 with no positions, so its rotations
        // are at 6 to 8.
        int r = positions ? c + 3 : c;
        t.rotZ(Math.toRadians(frame[r]));
        Transform3D tt = new Transform3D();
        tt.rotX(Math.toRadians(frame[r + 1]));
        // Multiplying in Z, X, Y order means that, applied to a vector, the Y rotation acts first,
        // then X, then Z.
        t.mul(tt);
        tt.rotY(Math.toRadians(frame[r + 2]));
        t.mul(tt);
        if (positions) {
            t.setTranslation(new Vector3d(frame[c], frame[c + 1], frame[c + 2]));
        }
        Matrix4d m = new Matrix4d();
        t.get(m);
        return m;
    }

    /**
     * Returns the index of the first frame whose expected matrix equals the group's current
     * transform within 1e-6 per element, or -1 if none matches.
     */
    private static int frameOf(TransformGroup tg, List<double[]> frames, int c, boolean positions) {
        Transform3D t = new Transform3D();
        tg.getTransform(t);
        Matrix4d m = new Matrix4d();
        t.get(m);
        for (int f = 0; f < frames.size(); f++) {
            if (m.epsilonEquals(expected(frames.get(f), c, positions), 1e-6)) {
                return f;
            }
        }
        return -1;
    }

    @Test
    public void startPlaysEveryFrameAndLoops() throws Exception {
        List<String> lines = Files.readAllLines(new File(new URI(ARM)).toPath());
        List<double[]> frames = new ArrayList<double[]>();
        // Frame rows begin three lines after MOTION, past the Frames and Frame Time lines; each
        // row is split on runs of whitespace.
        for (String line : lines.subList(lines.indexOf("MOTION") + 3, lines.size())) {
            frames.add(Arrays.stream(line.trim().split("\\s+")).mapToDouble(Double::parseDouble).toArray());
        }
        assertEquals(4, frames.size());

        BVHData data = BVHLoader.load(ARM);
        TransformGroup base = (TransformGroup) ((TransformGroup) data.getNode()).getChild(0);
        TransformGroup upper = (TransformGroup) ((TransformGroup) child(base, 0)).getChild(0);
        // Reading the transform of a live group needs this capability, so it is set before the
        // scene goes live.
        base.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        upper.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        BranchGroup scene = new BranchGroup();
        scene.addChild(data.getNode());
        LiveUniverse live = new LiveUniverse(scene);
        try {
            // Playing from the moment it is live; start() when it shows frame 2 goes back to frame 0
            long end = System.currentTimeMillis() + 15000;
            while (frameOf(base, frames, 0, true) != 2 && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            data.start();
            // Base has positions and rotations in columns 0 to 5, Upper rotations in 6 to 8
            List<Integer> seenBase = new ArrayList<Integer>(List.of(2));
            List<Integer> seenUpper = new ArrayList<Integer>();
            while (seenBase.size() < 7 && System.currentTimeMillis() < end) {
                int b = frameOf(base, frames, 0, true);
                int u = frameOf(upper, frames, 6, false);
                // Only changes are recorded, so a frame held over several polls counts once, and
                // readings of -1 are skipped.
                if (b >= 0 && seenBase.get(seenBase.size() - 1) != b) {
                    seenBase.add(b);
                }
                if (u >= 0 && (seenUpper.isEmpty() || seenUpper.get(seenUpper.size() - 1) != u)) {
                    seenUpper.add(u);
                }
                Thread.sleep(10);
            }
            // Frame 2 shows when start() is called, then 0 to 3, then back to 0: start restarts at
            // frame 0, and playback wraps after the last of the four frames.
            assertEquals(List.of(2, 0, 1, 2, 3, 0, 1), seenBase);
            // Upper showed some frame when start() was called, then goes from frame 0 on
            assertTrue(seenUpper.toString(), seenUpper.size() >= 5 && seenUpper.get(1) == 0);
            for (int i = 2; i < seenUpper.size(); i++) {
                // Each later entry must be the previous one plus one modulo 4; for example, 3 is
                // followed by 0.
                assertEquals(seenUpper.toString(), (seenUpper.get(i - 1) + 1) % 4, (int) seenUpper.get(i));
            }
        } finally {
            live.close();
        }
    }
}
