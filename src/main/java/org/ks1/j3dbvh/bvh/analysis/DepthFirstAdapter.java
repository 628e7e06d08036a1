/*
 * Walks a parsed motion-capture tree depth first, from the start node through the hierarchy part
 * (root, nested joints, end sites, offsets, channels) and then the motion part (frame count, frame
 * time, frame values). Each case method calls its node's in hook, applies this visitor to each
 * child in a fixed source order, then calls the out hook. Every in and out hook forwards to
 * defaultIn or defaultOut, which do nothing, so a subclass overrides only the hooks it needs.
 * Child nodes that are null are skipped, but the node's own in and out hooks still fire. Nesting
 * is handled by recursion through the superblock lists, so stack depth grows with joint depth.
 */
package org.ks1.j3dbvh.bvh.analysis;

import org.ks1.j3dbvh.bvh.node.ABvh;
import org.ks1.j3dbvh.bvh.node.AChannelsLine;
import org.ks1.j3dbvh.bvh.node.AEndSiteBlock;
import org.ks1.j3dbvh.bvh.node.AEndSiteSuperBlock;
import org.ks1.j3dbvh.bvh.node.AFrameTimeLine;
import org.ks1.j3dbvh.bvh.node.AFramesLine;
import org.ks1.j3dbvh.bvh.node.AHierarchyPart;
import org.ks1.j3dbvh.bvh.node.AIntegerNumber;
import org.ks1.j3dbvh.bvh.node.AJointBlock;
import org.ks1.j3dbvh.bvh.node.AJointSuperBlock;
import org.ks1.j3dbvh.bvh.node.AMotionPart;
import org.ks1.j3dbvh.bvh.node.AOffsetLine;
import org.ks1.j3dbvh.bvh.node.ARealNumberNumber;
import org.ks1.j3dbvh.bvh.node.ARootBlock;
import org.ks1.j3dbvh.bvh.node.AXPositionChannelType;
import org.ks1.j3dbvh.bvh.node.AXRotationChannelType;
import org.ks1.j3dbvh.bvh.node.AXScaleChannelType;
import org.ks1.j3dbvh.bvh.node.AYPositionChannelType;
import org.ks1.j3dbvh.bvh.node.AYRotationChannelType;
import org.ks1.j3dbvh.bvh.node.AYScaleChannelType;
import org.ks1.j3dbvh.bvh.node.AZPositionChannelType;
import org.ks1.j3dbvh.bvh.node.AZRotationChannelType;
import org.ks1.j3dbvh.bvh.node.AZScaleChannelType;
import org.ks1.j3dbvh.bvh.node.Node;
import org.ks1.j3dbvh.bvh.node.PChannelType;
import org.ks1.j3dbvh.bvh.node.PNumber;
import org.ks1.j3dbvh.bvh.node.PSuperBlock;
import org.ks1.j3dbvh.bvh.node.Start;

/**
 * Subclasses should usually override in/out hooks rather than case methods, because overriding a
 * case method without applying this visitor to its children stops the descent below that node.
 */
public class DepthFirstAdapter extends AnalysisAdapter
{
    public void inStart(Start node)
    {
        defaultIn(node);
    }

    public void outStart(Start node)
    {
        defaultOut(node);
    }

    /**
     * Shared entry hook that every node-specific in hook reaches unless overridden, so overriding
     * it acts on every node before its children.
     */
    public void defaultIn(Node node)
    {
        // Do nothing
    }

    /**
     * Shared exit hook reached by every out hook unless overridden; it runs after all of a node's
     * children have been visited.
     */
    public void defaultOut(Node node)
    {
        // Do nothing
    }

    @Override
    public void caseStart(Start node)
    {
        // Unlike the other cases, the two children here are applied without null checks, so a
        // start node missing either one throws NullPointerException after inStart has already run.
        inStart(node);
        node.getPBvh().apply(this);
        node.getEOF().apply(this);
        outStart(node);
    }

    public void inABvh(ABvh node)
    {
        defaultIn(node);
    }

    public void outABvh(ABvh node)
    {
        defaultOut(node);
    }

    @Override
    public void caseABvh(ABvh node)
    {
        inABvh(node);
        // A missing hierarchy or motion part is skipped rather than failing, and the hierarchy is
        // always visited before the motion data.
        if(node.getHierarchyPart() != null)
        {
            node.getHierarchyPart().apply(this);
        }
        if(node.getMotionPart() != null)
        {
            node.getMotionPart().apply(this);
        }
        outABvh(node);
    }

    public void inAHierarchyPart(AHierarchyPart node)
    {
        defaultIn(node);
    }

    public void outAHierarchyPart(AHierarchyPart node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAHierarchyPart(AHierarchyPart node)
    {
        // The hierarchy keyword token is visited first, then the single root block that holds the
        // whole joint tree.
        inAHierarchyPart(node);
        if(node.getHierarchy() != null)
        {
            node.getHierarchy().apply(this);
        }
        if(node.getRootBlock() != null)
        {
            node.getRootBlock().apply(this);
        }
        outAHierarchyPart(node);
    }

    public void inARootBlock(ARootBlock node)
    {
        defaultIn(node);
    }

    public void outARootBlock(ARootBlock node)
    {
        defaultOut(node);
    }

    @Override
    public void caseARootBlock(ARootBlock node)
    {
        // Tokens are applied alongside subnodes, so token visits arrive in source order: keyword,
        // name, opening brace, offset line, channels line, child blocks, closing brace.
        inARootBlock(node);
        if(node.getRoot() != null)
        {
            node.getRoot().apply(this);
        }
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        if(node.getOffsetLine() != null)
        {
            node.getOffsetLine().apply(this);
        }
        if(node.getChannelsLine() != null)
        {
            node.getChannelsLine().apply(this);
        }
        {
            // Each element is cast to PSuperBlock and dispatches to the joint or end-site
            // superblock case, which is where recursion into nested joints begins; an empty list
            // visits no children, and an element of another type would throw ClassCastException.
            Object[] temp = node.getSuperBlock().toArray();
            for(int i = 0; i < temp.length; i++)
            {
                ((PSuperBlock) temp[i]).apply(this);
            }
        }
        // The closing brace comes after all children, so every descendant's out hook has fired
        // before this brace token and outARootBlock are reached.
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        outARootBlock(node);
    }

    public void inAOffsetLine(AOffsetLine node)
    {
        defaultIn(node);
    }

    public void outAOffsetLine(AOffsetLine node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAOffsetLine(AOffsetLine node)
    {
        inAOffsetLine(node);
        // The keyword comes first, then the X, Y and Z values in that order; each value is a
        // number node that dispatches to the integer or real case.
        if(node.getOffset() != null)
        {
            node.getOffset().apply(this);
        }
        if(node.getXOffset() != null)
        {
            node.getXOffset().apply(this);
        }
        if(node.getYOffset() != null)
        {
            node.getYOffset().apply(this);
        }
        if(node.getZOffset() != null)
        {
            node.getZOffset().apply(this);
        }
        outAOffsetLine(node);
    }

    public void inAIntegerNumber(AIntegerNumber node)
    {
        defaultIn(node);
    }

    public void outAIntegerNumber(AIntegerNumber node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAIntegerNumber(AIntegerNumber node)
    {
        // Wraps one integer token, so the in hook sees the node before its token and the out hook
        // after it.
        inAIntegerNumber(node);
        if(node.getInteger() != null)
        {
            node.getInteger().apply(this);
        }
        outAIntegerNumber(node);
    }

    public void inARealNumberNumber(ARealNumberNumber node)
    {
        defaultIn(node);
    }

    public void outARealNumberNumber(ARealNumberNumber node)
    {
        defaultOut(node);
    }

    @Override
    public void caseARealNumberNumber(ARealNumberNumber node)
    {
        // Same shape as the integer case, but for a real-number token.
        inARealNumberNumber(node);
        if(node.getRealNumber() != null)
        {
            node.getRealNumber().apply(this);
        }
        outARealNumberNumber(node);
    }

    public void inAChannelsLine(AChannelsLine node)
    {
        defaultIn(node);
    }

    public void outAChannelsLine(AChannelsLine node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAChannelsLine(AChannelsLine node)
    {
        // Visits the keyword and the count token before the channel types; the count is not
        // compared with the length of the channel list here.
        inAChannelsLine(node);
        if(node.getChannels() != null)
        {
            node.getChannels().apply(this);
        }
        if(node.getInteger() != null)
        {
            node.getInteger().apply(this);
        }
        {
            // Each element dispatches to one of the nine X, Y or Z position, rotation or scale
            // cases, in declared order, which gives the order the frame values follow.
            Object[] temp = node.getChannelType().toArray();
            for(int i = 0; i < temp.length; i++)
            {
                ((PChannelType) temp[i]).apply(this);
            }
        }
        outAChannelsLine(node);
    }

    public void inAXPositionChannelType(AXPositionChannelType node)
    {
        defaultIn(node);
    }

    public void outAXPositionChannelType(AXPositionChannelType node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAXPositionChannelType(AXPositionChannelType node)
    {
        // Each channel-type case wraps one token, so in and out hooks bracket that single token
        // visit.
        inAXPositionChannelType(node);
        if(node.getXPosition() != null)
        {
            node.getXPosition().apply(this);
        }
        outAXPositionChannelType(node);
    }

    public void inAYPositionChannelType(AYPositionChannelType node)
    {
        defaultIn(node);
    }

    public void outAYPositionChannelType(AYPositionChannelType node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAYPositionChannelType(AYPositionChannelType node)
    {
        inAYPositionChannelType(node);
        if(node.getYPosition() != null)
        {
            node.getYPosition().apply(this);
        }
        outAYPositionChannelType(node);
    }

    public void inAZPositionChannelType(AZPositionChannelType node)
    {
        defaultIn(node);
    }

    public void outAZPositionChannelType(AZPositionChannelType node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAZPositionChannelType(AZPositionChannelType node)
    {
        inAZPositionChannelType(node);
        if(node.getZPosition() != null)
        {
            node.getZPosition().apply(this);
        }
        outAZPositionChannelType(node);
    }

    public void inAXRotationChannelType(AXRotationChannelType node)
    {
        defaultIn(node);
    }

    public void outAXRotationChannelType(AXRotationChannelType node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAXRotationChannelType(AXRotationChannelType node)
    {
        // Rotation channels follow the same single-token pattern as the position channels.
        inAXRotationChannelType(node);
        if(node.getXRotation() != null)
        {
            node.getXRotation().apply(this);
        }
        outAXRotationChannelType(node);
    }

    public void inAYRotationChannelType(AYRotationChannelType node)
    {
        defaultIn(node);
    }

    public void outAYRotationChannelType(AYRotationChannelType node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAYRotationChannelType(AYRotationChannelType node)
    {
        inAYRotationChannelType(node);
        if(node.getYRotation() != null)
        {
            node.getYRotation().apply(this);
        }
        outAYRotationChannelType(node);
    }

    public void inAZRotationChannelType(AZRotationChannelType node)
    {
        defaultIn(node);
    }

    public void outAZRotationChannelType(AZRotationChannelType node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAZRotationChannelType(AZRotationChannelType node)
    {
        inAZRotationChannelType(node);
        if(node.getZRotation() != null)
        {
            node.getZRotation().apply(this);
        }
        outAZRotationChannelType(node);
    }

    public void inAXScaleChannelType(AXScaleChannelType node)
    {
        defaultIn(node);
    }

    public void outAXScaleChannelType(AXScaleChannelType node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAXScaleChannelType(AXScaleChannelType node)
    {
        // Scale channels follow the same single-token pattern as the position channels.
        inAXScaleChannelType(node);
        if(node.getXScale() != null)
        {
            node.getXScale().apply(this);
        }
        outAXScaleChannelType(node);
    }

    public void inAYScaleChannelType(AYScaleChannelType node)
    {
        defaultIn(node);
    }

    public void outAYScaleChannelType(AYScaleChannelType node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAYScaleChannelType(AYScaleChannelType node)
    {
        inAYScaleChannelType(node);
        if(node.getYScale() != null)
        {
            node.getYScale().apply(this);
        }
        outAYScaleChannelType(node);
    }

    public void inAZScaleChannelType(AZScaleChannelType node)
    {
        defaultIn(node);
    }

    public void outAZScaleChannelType(AZScaleChannelType node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAZScaleChannelType(AZScaleChannelType node)
    {
        inAZScaleChannelType(node);
        if(node.getZScale() != null)
        {
            node.getZScale().apply(this);
        }
        outAZScaleChannelType(node);
    }

    public void inAJointSuperBlock(AJointSuperBlock node)
    {
        defaultIn(node);
    }

    public void outAJointSuperBlock(AJointSuperBlock node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAJointSuperBlock(AJointSuperBlock node)
    {
        // This wrapper's in and out hooks bracket those of the joint block it contains, so both
        // fire once per nested joint.
        inAJointSuperBlock(node);
        if(node.getJointBlock() != null)
        {
            node.getJointBlock().apply(this);
        }
        outAJointSuperBlock(node);
    }

    public void inAEndSiteSuperBlock(AEndSiteSuperBlock node)
    {
        defaultIn(node);
    }

    public void outAEndSiteSuperBlock(AEndSiteSuperBlock node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAEndSiteSuperBlock(AEndSiteSuperBlock node)
    {
        // This wrapper's in and out hooks bracket those of the contained end-site block.
        inAEndSiteSuperBlock(node);
        if(node.getEndSiteBlock() != null)
        {
            node.getEndSiteBlock().apply(this);
        }
        outAEndSiteSuperBlock(node);
    }

    public void inAJointBlock(AJointBlock node)
    {
        defaultIn(node);
    }

    public void outAJointBlock(AJointBlock node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAJointBlock(AJointBlock node)
    {
        // Mirrors the root block's order, and its own superblock list recurses again; a chain of
        // 50 nested joints means about 50 nested caseAJointBlock frames on the stack.
        inAJointBlock(node);
        if(node.getJoint() != null)
        {
            node.getJoint().apply(this);
        }
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        if(node.getOffsetLine() != null)
        {
            node.getOffsetLine().apply(this);
        }
        if(node.getChannelsLine() != null)
        {
            node.getChannelsLine().apply(this);
        }
        {
            // Children are visited in list order, so sibling joints are entered, fully explored
            // and left one after another before the closing brace.
            Object[] temp = node.getSuperBlock().toArray();
            for(int i = 0; i < temp.length; i++)
            {
                ((PSuperBlock) temp[i]).apply(this);
            }
        }
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        outAJointBlock(node);
    }

    public void inAEndSiteBlock(AEndSiteBlock node)
    {
        defaultIn(node);
    }

    public void outAEndSiteBlock(AEndSiteBlock node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAEndSiteBlock(AEndSiteBlock node)
    {
        // An end site has an offset line but no channels line or child list, so it is where the
        // recursion stops.
        inAEndSiteBlock(node);
        if(node.getEndSite() != null)
        {
            node.getEndSite().apply(this);
        }
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        if(node.getOffsetLine() != null)
        {
            node.getOffsetLine().apply(this);
        }
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        outAEndSiteBlock(node);
    }

    public void inAMotionPart(AMotionPart node)
    {
        defaultIn(node);
    }

    public void outAMotionPart(AMotionPart node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAMotionPart(AMotionPart node)
    {
        // The motion keyword comes first, then the frame count, the frame time, and finally all
        // frame values.
        inAMotionPart(node);
        if(node.getMotion() != null)
        {
            node.getMotion().apply(this);
        }
        if(node.getFramesLine() != null)
        {
            node.getFramesLine().apply(this);
        }
        if(node.getFrameTimeLine() != null)
        {
            node.getFrameTimeLine().apply(this);
        }
        {
            // Frame values arrive as one flat sequence in file order, with no grouping by frame or
            // channel; for 2 frames of 6 channels each, 12 number nodes are visited back to back,
            // so a subclass must count them itself to map each value to its frame and channel.
            Object[] temp = node.getNumber().toArray();
            for(int i = 0; i < temp.length; i++)
            {
                ((PNumber) temp[i]).apply(this);
            }
        }
        outAMotionPart(node);
    }

    public void inAFramesLine(AFramesLine node)
    {
        defaultIn(node);
    }

    public void outAFramesLine(AFramesLine node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAFramesLine(AFramesLine node)
    {
        // The frames keyword is visited before the integer count token.
        inAFramesLine(node);
        if(node.getFrames() != null)
        {
            node.getFrames().apply(this);
        }
        if(node.getInteger() != null)
        {
            node.getInteger().apply(this);
        }
        outAFramesLine(node);
    }

    public void inAFrameTimeLine(AFrameTimeLine node)
    {
        defaultIn(node);
    }

    public void outAFrameTimeLine(AFrameTimeLine node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAFrameTimeLine(AFrameTimeLine node)
    {
        // The frame time is a number node, so it also dispatches to the integer or real case; a
        // subclass overriding those hooks sees it along with offsets and frame values and has to
        // tell them apart by the enclosing line's in and out hooks.
        inAFrameTimeLine(node);
        if(node.getFrameTime() != null)
        {
            node.getFrameTime().apply(this);
        }
        if(node.getNumber() != null)
        {
            node.getNumber().apply(this);
        }
        outAFrameTimeLine(node);
    }
}
