/*
 * Builds a 320x240 frame around a Canvas3D tied to a SimpleUniverse, sets the nominal viewing
 * transform and adds the scene before showing the frame; close cleans up the universe first, then
 * disposes the frame.
 */
package org.ks1.j3dbvh;

import java.awt.Frame;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;

import com.sun.j3d.utils.universe.SimpleUniverse;

// A shown Canvas3D with a SimpleUniverse, where behaviours run
class LiveUniverse {
    final Frame frame = new Frame();
    final Canvas3D canvas = new Canvas3D(SimpleUniverse.getPreferredConfiguration());
    final SimpleUniverse universe = new SimpleUniverse(canvas);

    LiveUniverse(BranchGroup scene) {
        frame.add(canvas);
        frame.setSize(320, 240);
        universe.getViewingPlatform().setNominalViewingTransform();
        universe.addBranchGraph(scene);
        frame.setVisible(true);
    }

    void close() {
        universe.cleanup();
        frame.dispose();
    }
}
