/*
 * Per-block parse state: identifier, offset, channels, behaviour and animated group.
 */
package org.ks1.j3dbvh.bvh;

//初期値null配列はヌルポ危険
public class BVHBlockData{
    String identifier = null;
    double offsetX, offsetY, offsetZ;
    ChannelData[] channels;

    BVHBehavior behavior;
    javax.media.j3d.Group j3dGroup;
}
