/*
 * A do-nothing base visitor for the parsed BVH syntax tree. Each case method, for a grammar node
 * or a token, only hands its node to defaultCase, which is empty, so a subclass overrides just the
 * cases it cares about and the rest stay silent. It also keeps two separate per-node attribute
 * tables, in and out, which a traversal can use to attach values to nodes. Each table is created
 * on first write. Reads return null both when the table was never created and when the node has no
 * entry.
 */
package org.ks1.j3dbvh.bvh.analysis;

import java.util.Hashtable;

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
import org.ks1.j3dbvh.bvh.node.EOF;
import org.ks1.j3dbvh.bvh.node.Node;
import org.ks1.j3dbvh.bvh.node.Start;
import org.ks1.j3dbvh.bvh.node.TBlank;
import org.ks1.j3dbvh.bvh.node.TChannels;
import org.ks1.j3dbvh.bvh.node.TEndSite;
import org.ks1.j3dbvh.bvh.node.TFrameTime;
import org.ks1.j3dbvh.bvh.node.TFrames;
import org.ks1.j3dbvh.bvh.node.THierarchy;
import org.ks1.j3dbvh.bvh.node.TIdentifier;
import org.ks1.j3dbvh.bvh.node.TInteger;
import org.ks1.j3dbvh.bvh.node.TJoint;
import org.ks1.j3dbvh.bvh.node.TLBrace;
import org.ks1.j3dbvh.bvh.node.TMotion;
import org.ks1.j3dbvh.bvh.node.TOffset;
import org.ks1.j3dbvh.bvh.node.TRBrace;
import org.ks1.j3dbvh.bvh.node.TRealNumber;
import org.ks1.j3dbvh.bvh.node.TRoot;
import org.ks1.j3dbvh.bvh.node.TXPosition;
import org.ks1.j3dbvh.bvh.node.TXRotation;
import org.ks1.j3dbvh.bvh.node.TXScale;
import org.ks1.j3dbvh.bvh.node.TYPosition;
import org.ks1.j3dbvh.bvh.node.TYRotation;
import org.ks1.j3dbvh.bvh.node.TYScale;
import org.ks1.j3dbvh.bvh.node.TZPosition;
import org.ks1.j3dbvh.bvh.node.TZRotation;
import org.ks1.j3dbvh.bvh.node.TZScale;

/**
 * Overriding defaultCase alone changes the fallback for every case below that a subclass leaves
 * untouched. No case here visits child nodes, so a subclass that needs a walk must do it itself.
 */
public class AnalysisAdapter implements Analysis
{
    /**
     * Values attached to nodes by setIn. It is a raw Hashtable, so its methods are synchronized,
     * and it holds neither null keys nor null values.
     */
    private Hashtable in;
    /**
     * The same scheme as in, kept as a separate table, so a node can carry one in value and one
     * out value at once.
     */
    private Hashtable out;

    @Override
    public Object getIn(Node node)
    {
        // Before the first setIn the table does not exist, so every lookup answers null, just as a
        // missing key would. Once it exists, a null node makes Hashtable.get throw
        // NullPointerException.
        if(this.in == null) {
            return null;
        }

        return this.in.get(node);
    }

    @Override
    public void setIn(Node node, Object in)
    {
        // The table is built here even when the value is null, so the first call with null still
        // leaves an empty table behind.
        if(this.in == null) {
            this.in = new Hashtable(1);
        }

        // Hashtable.put throws on a null value, so null is turned into a removal instead. For
        // example, setIn(n, x) followed by setIn(n, null) makes getIn(n) return null again.
        if(in != null) {
            this.in.put(node, in);
        } else {
            // Removing a node that has no entry changes nothing.
            this.in.remove(node);
        }
    }

    @Override
    public Object getOut(Node node)
    {
        // Mirrors getIn: with no table yet, every node reads as null.
        if(this.out == null) {
            return null;
        }

        return this.out.get(node);
    }

    @Override
    public void setOut(Node node, Object out)
    {
        // Created on first write, as in setIn. A null node key throws NullPointerException from
        // put or remove.
        if(this.out == null) {
            this.out = new Hashtable(1);
        }

        // A null value clears the node's out entry rather than being stored, so reading null means
        // either cleared or never set.
        if(out != null) {
            this.out.put(node, out);
        } else {
            this.out.remove(node);
        }
    }

    /**
     * The tree's top node. Like every case here, it does no work of its own, and its children are
     * not reached unless a subclass descends into them.
     */
    @Override public void caseStart(Start node)
    {
        defaultCase(node);
    }

    @Override public void caseABvh(ABvh node)
    {
        defaultCase(node);
    }

    @Override public void caseAHierarchyPart(AHierarchyPart node)
    {
        defaultCase(node);
    }

    @Override public void caseARootBlock(ARootBlock node)
    {
        defaultCase(node);
    }

    @Override public void caseAOffsetLine(AOffsetLine node)
    {
        defaultCase(node);
    }

    @Override public void caseAIntegerNumber(AIntegerNumber node)
    {
        defaultCase(node);
    }

    @Override public void caseARealNumberNumber(ARealNumberNumber node)
    {
        defaultCase(node);
    }

    @Override public void caseAChannelsLine(AChannelsLine node)
    {
        defaultCase(node);
    }

    /**
     * The nine channel-type cases, for position, rotation and scale on each of X, Y and Z, are
     * separate methods. A subclass can tell channels apart by which case fires without inspecting
     * the node.
     */
    @Override public void caseAXPositionChannelType(AXPositionChannelType node)
    {
        defaultCase(node);
    }

    @Override public void caseAYPositionChannelType(AYPositionChannelType node)
    {
        defaultCase(node);
    }

    @Override public void caseAZPositionChannelType(AZPositionChannelType node)
    {
        defaultCase(node);
    }

    @Override public void caseAXRotationChannelType(AXRotationChannelType node)
    {
        defaultCase(node);
    }

    @Override public void caseAYRotationChannelType(AYRotationChannelType node)
    {
        defaultCase(node);
    }

    @Override public void caseAZRotationChannelType(AZRotationChannelType node)
    {
        defaultCase(node);
    }

    @Override public void caseAXScaleChannelType(AXScaleChannelType node)
    {
        defaultCase(node);
    }

    @Override public void caseAYScaleChannelType(AYScaleChannelType node)
    {
        defaultCase(node);
    }

    @Override public void caseAZScaleChannelType(AZScaleChannelType node)
    {
        defaultCase(node);
    }

    /**
     * The super-block and block cases for joints and end sites are distinct, so overriding one
     * does not catch the other.
     */
    @Override public void caseAJointSuperBlock(AJointSuperBlock node)
    {
        defaultCase(node);
    }

    @Override public void caseAEndSiteSuperBlock(AEndSiteSuperBlock node)
    {
        defaultCase(node);
    }

    @Override public void caseAJointBlock(AJointBlock node)
    {
        defaultCase(node);
    }

    @Override public void caseAEndSiteBlock(AEndSiteBlock node)
    {
        defaultCase(node);
    }

    @Override public void caseAMotionPart(AMotionPart node)
    {
        defaultCase(node);
    }

    @Override public void caseAFramesLine(AFramesLine node)
    {
        defaultCase(node);
    }

    @Override public void caseAFrameTimeLine(AFrameTimeLine node)
    {
        defaultCase(node);
    }

    /**
     * From here the cases are for single tokens, not grammar nodes. These also fall through to
     * defaultCase unless overridden.
     */
    @Override public void caseTHierarchy(THierarchy node)
    {
        defaultCase(node);
    }

    @Override public void caseTRoot(TRoot node)
    {
        defaultCase(node);
    }

    @Override public void caseTOffset(TOffset node)
    {
        defaultCase(node);
    }

    @Override public void caseTChannels(TChannels node)
    {
        defaultCase(node);
    }

    @Override public void caseTJoint(TJoint node)
    {
        defaultCase(node);
    }

    @Override public void caseTXPosition(TXPosition node)
    {
        defaultCase(node);
    }

    @Override public void caseTYPosition(TYPosition node)
    {
        defaultCase(node);
    }

    @Override public void caseTZPosition(TZPosition node)
    {
        defaultCase(node);
    }

    @Override public void caseTXRotation(TXRotation node)
    {
        defaultCase(node);
    }

    @Override public void caseTYRotation(TYRotation node)
    {
        defaultCase(node);
    }

    @Override public void caseTZRotation(TZRotation node)
    {
        defaultCase(node);
    }

    @Override public void caseTXScale(TXScale node)
    {
        defaultCase(node);
    }

    @Override public void caseTYScale(TYScale node)
    {
        defaultCase(node);
    }

    @Override public void caseTZScale(TZScale node)
    {
        defaultCase(node);
    }

    @Override public void caseTEndSite(TEndSite node)
    {
        defaultCase(node);
    }

    @Override public void caseTLBrace(TLBrace node)
    {
        defaultCase(node);
    }

    @Override public void caseTRBrace(TRBrace node)
    {
        defaultCase(node);
    }

    @Override public void caseTMotion(TMotion node)
    {
        defaultCase(node);
    }

    @Override public void caseTFrames(TFrames node)
    {
        defaultCase(node);
    }

    @Override public void caseTFrameTime(TFrameTime node)
    {
        defaultCase(node);
    }

    @Override public void caseTIdentifier(TIdentifier node)
    {
        defaultCase(node);
    }

    @Override public void caseTInteger(TInteger node)
    {
        defaultCase(node);
    }

    @Override public void caseTRealNumber(TRealNumber node)
    {
        defaultCase(node);
    }

    /**
     * Blank tokens get a case too, so a subclass that overrides defaultCase will receive them
     * unless it also overrides caseTBlank.
     */
    @Override public void caseTBlank(TBlank node)
    {
        defaultCase(node);
    }

    /**
     * The end-of-input token is dispatched like any other token and also ends in defaultCase.
     */
    @Override public void caseEOF(EOF node)
    {
        defaultCase(node);
    }

    /**
     * The one shared fallback. It is public and empty, so it can be overridden as a single hook
     * that sees every node kind whose own case is not overridden.
     */
    public void defaultCase(Node node)
    {
        // do nothing
    }
}
