/*
 * Starts the example viewer in a separate JVM and judges it only from screen captures of a fixed
 * 640x480 region. It checks three things in turn: some non-black pixel appears within a minute,
 * later captures differ from the first, and an upward right-button drag widens the lit span by
 * more than 30%. The one robot both captures the screen and synthesizes mouse input. The viewer
 * process is destroyed in the finally block, so a failed assertion does not leave it running.
 */
package org.ks1.j3dbvh;

import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Test;

// Runs the README's command for the example viewer and looks at its window (at 0,0 under Xvfb)
public class BVHViewerTest {

    private final Robot robot;

    public BVHViewerTest() throws Exception {
        robot = new Robot();
    }

    // Leftmost and rightmost lit column of the window, or null when it is all black
    private int[] lit(BufferedImage image) {
        // Columns are scanned left to right, so the first lit column sets both ends and each later
        // one moves only the right end; lit columns 12, 13 and 40 give {12, 40}. Alpha is masked
        // off, so only the colour counts.
        int[] columns = null;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if ((image.getRGB(x, y) & 0xffffff) != 0) {
                    columns = columns == null ? new int[] {x, x} : new int[] {columns[0], x};
                    // One lit pixel is enough to mark the column.
                    break;
                }
            }
        }
        return columns;
    }

    // The canvas is now and then captured between clearing and drawing, so wait for a drawn frame
    private int[] litWindow() throws InterruptedException {
        int[] columns = lit(window());
        // Up to 20 retries 50 ms apart, about one second, after which null may still be returned.
        for (int i = 0; i < 20 && columns == null; i++) {
            Thread.sleep(50);
            columns = lit(window());
        }
        return columns;
    }

    private BufferedImage window() {
        return robot.createScreenCapture(new Rectangle(0, 0, 640, 480));
    }

    /**
     * Compares full ARGB values pixel by pixel and reads b at a's size, so both images must be the
     * same size.
     */
    private static boolean same(BufferedImage a, BufferedImage b) {
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                if (a.getRGB(x, y) != b.getRGB(x, y)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void viewerPlaysTheSkeletonUnderMouseNavigation() throws Exception {
        String jars = "/usr/share/java/j3dcore.jar:/usr/share/java/j3dutils.jar:/usr/share/java/vecmath.jar";
        // The viewer's single source file is run directly by the current JDK's launcher, with the
        // compiled classes and the Java 3D jars on the classpath; all its output goes to
        // target/viewer.log.
        Process viewer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "--add-exports", "java.desktop/sun.awt=ALL-UNNAMED",
                "-cp", "target/classes:" + jars, "example/BVHViewer.java", "file:example/walk.bvh")
                .redirectErrorStream(true).redirectOutput(new File("target/viewer.log")).start();
        try {
            // Waits up to 60 seconds for a first drawn frame, capturing every 200 ms.
            long end = System.currentTimeMillis() + 60000;
            BufferedImage first = window();
            while (lit(first) == null && System.currentTimeMillis() < end) {
                Thread.sleep(200);
                first = window();
            }
            assertTrue("the skeleton is drawn", lit(first) != null);

            BufferedImage next = window();
            // Up to 20 further captures 50 ms apart are compared with the first; any differing
            // pixel counts as motion.
            for (int i = 0; i < 20 && same(first, next); i++) {
                Thread.sleep(50);
                next = window();
            }
            assertTrue("the skeleton moves", !same(first, next));

            // dragging up with the right button enlarges it
            int[] before = litWindow();
            robot.mouseMove(320, 300);
            robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
            // Moving from 300 to 250 in 5-pixel steps with short pauses makes a 50-pixel upward
            // drag.
            for (int y = 295; y >= 250; y -= 5) {
                robot.mouseMove(320, y);
                Thread.sleep(20);
            }
            robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
            // Gives the view time to settle before the width is measured again.
            Thread.sleep(500);
            int[] after = litWindow();
            // Width is the right lit column minus the left one; a span of 300 to 340 before (40)
            // needs more than 52 after.
            assertTrue("wider after the drag", after[1] - after[0] > 1.3 * (before[1] - before[0]));
        } finally {
            viewer.destroy();
        }
    }
}
