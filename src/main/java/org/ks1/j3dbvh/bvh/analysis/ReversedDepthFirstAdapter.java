/*
 * Walks a tree of skeleton hierarchy and motion data depth first, visiting every node's children
 * in reverse order. Lists are taken from the last element, and the motion part comes before the
 * hierarchy part. Each case method calls the node's in hook, passes this adapter to the apply of
 * each child that is present, then calls the out hook. Every in and out hook forwards to defaultIn
 * or defaultOut, which do nothing here, so a subclass acts by overriding only the hooks it needs.
 * The adapter keeps no state of its own; any state belongs to the subclass.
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
 * A node's out hook fires only after all of its descendants have been walked. Because the order is
 * reversed, a subclass sees the closing parts of a block, such as its nested blocks and channels,
 * before the name and keyword that open it in the text.
 */
public class ReversedDepthFirstAdapter extends AnalysisAdapter {
  
  /**
   * The Start hooks bracket the whole walk: inStart runs before any other hook and outStart after
   * all of them.
   */
  public void inStart(final Start node) {
    defaultIn(node);
  }

  public void outStart(final Start node) {
    defaultOut(node);
  }

  /**
   * Shared fallback for every in hook in this class, so overriding it reaches all node types whose
   * specific in hook is left alone.
   */
  public void defaultIn(final Node node) {
    // Do nothing
  }

  /**
   * Shared fallback for every out hook, overridable in the same way as defaultIn.
   */
  public void defaultOut(final Node node) {
    // Do nothing
  }

  /**
   * The end-of-file token is visited before the tree body, which keeps the reverse order even at
   * the top. Neither child is null-checked, so this method assumes both are present.
   */
  public void caseStart(final Start node) {
    inStart(node);
    node.getEOF().apply(this);
    node.getPBvh().apply(this);
    outStart(node);
  }

  public void inABvh(final ABvh node) {
    defaultIn(node);
  }

  public void outABvh(final ABvh node) {
    defaultOut(node);
  }

  /**
   * The motion part is visited before the hierarchy part, so a subclass meets frame data before
   * the joints whose channels describe it. A part that is null is skipped.
   */
  public void caseABvh(final ABvh node) {
    inABvh(node);
    if(node.getMotionPart() != null) {
      node.getMotionPart().apply(this);
    }
    if(node.getHierarchyPart() != null) {
      node.getHierarchyPart().apply(this);
    }
    outABvh(node);
  }

  public void inAMotionPart(final AMotionPart node) {
    defaultIn(node);
  }

  public void outAMotionPart(final AMotionPart node) {
    defaultOut(node);
  }

  public void caseAMotionPart(final AMotionPart node) {
    inAMotionPart(node);
    {
      // The numbers are copied into a new array, and the loop runs from the last index down. For
      // numbers 1.0 2.0 3.0 the hooks see 3.0, then 2.0, then 1.0. An empty list visits nothing
      // and falls through to the lines below.
      final Object[] temp = node.getNumber().toArray();
      for(int i = temp.length - 1; i >= 0; i--) {
        ((PNumber) temp[i]).apply(this);
      }
    }
    // After the numbers come the frame time line and the frames line, then the motion keyword
    // token, which is the last child visited in this part.
    if(node.getFrameTimeLine() != null) {
      node.getFrameTimeLine().apply(this);
    }
    if(node.getFramesLine() != null) {
      node.getFramesLine().apply(this);
    }
    if(node.getMotion() != null) {
      node.getMotion().apply(this);
    }
    outAMotionPart(node);
  }

  public void inAHierarchyPart(final AHierarchyPart node) {
    defaultIn(node);
  }

  public void outAHierarchyPart(final AHierarchyPart node) {
    defaultOut(node);
  }

  public void caseAHierarchyPart(final AHierarchyPart node) {
    inAHierarchyPart(node);
    // The root block is walked in full before the hierarchy keyword token that precedes it in the
    // text.
    if(node.getRootBlock() != null) {
      node.getRootBlock().apply(this);
    }
    if(node.getHierarchy() != null) {
      node.getHierarchy().apply(this);
    }
    outAHierarchyPart(node);
  }

  public void inARootBlock(final ARootBlock node) {
    defaultIn(node);
  }

  public void outARootBlock(final ARootBlock node) {
    defaultOut(node);
  }

  /**
   * Children are visited in the reverse of the block's written layout: closing brace, nested
   * blocks from last to first, channels line, offset line, opening brace, name, and then the root
   * keyword.
   */
  public void caseARootBlock(final ARootBlock node) {
    inARootBlock(node);
    if(node.getRBrace() != null) {
      node.getRBrace().apply(this);
    }
    {
      // Each nested block is walked completely before the one listed before it. With children A
      // then B, all of B's hooks, including those of B's own descendants, finish before A's in
      // hook runs.
      final Object[] temp = node.getSuperBlock().toArray();
      for(int i = temp.length - 1; i >= 0; i--) {
        ((PSuperBlock) temp[i]).apply(this);
      }
    }
    if(node.getChannelsLine() != null) {
      node.getChannelsLine().apply(this);
    }
    if(node.getOffsetLine() != null) {
      node.getOffsetLine().apply(this);
    }
    if(node.getLBrace() != null) {
      node.getLBrace().apply(this);
    }
    if(node.getIdentifier() != null) {
      node.getIdentifier().apply(this);
    }
    if(node.getRoot() != null) {
      node.getRoot().apply(this);
    }
    outARootBlock(node);
  }

  public void inAOffsetLine(final AOffsetLine node) {
    defaultIn(node);
  }

  public void outAOffsetLine(final AOffsetLine node) {
    defaultOut(node);
  }

  /**
   * The components are visited z, y, x, and only then the offset keyword token, which is the
   * reverse of their written order.
   */
  public void caseAOffsetLine(final AOffsetLine node) {
    inAOffsetLine(node);
    if(node.getZOffset() != null) {
      node.getZOffset().apply(this);
    }
    if(node.getYOffset() != null) {
      node.getYOffset().apply(this);
    }
    if(node.getXOffset() != null) {
      node.getXOffset().apply(this);
    }
    if(node.getOffset() != null) {
      node.getOffset().apply(this);
    }
    outAOffsetLine(node);
  }

  public void inAIntegerNumber(final AIntegerNumber node) {
    defaultIn(node);
  }

  public void outAIntegerNumber(final AIntegerNumber node) {
    defaultOut(node);
  }

  /**
   * Wraps a single integer token between its own hooks. The sibling real-number case does the same
   * for a real-number token.
   */
  public void caseAIntegerNumber(final AIntegerNumber node) {
    inAIntegerNumber(node);
    if(node.getInteger() != null) {
      node.getInteger().apply(this);
    }
    outAIntegerNumber(node);
  }

  public void inARealNumberNumber(final ARealNumberNumber node) {
    defaultIn(node);
  }

  public void outARealNumberNumber(final ARealNumberNumber node) {
    defaultOut(node);
  }

  public void caseARealNumberNumber(final ARealNumberNumber node) {
    inARealNumberNumber(node);
    if(node.getRealNumber() != null) {
      node.getRealNumber().apply(this);
    }
    outARealNumberNumber(node);
  }

  public void inAChannelsLine(final AChannelsLine node) {
    defaultIn(node);
  }

  public void outAChannelsLine(final AChannelsLine node) {
    defaultOut(node);
  }

  public void caseAChannelsLine(final AChannelsLine node) {
    inAChannelsLine(node);
    {
      // Channel types are visited from last to first, then the count token, then the channels
      // keyword. For channel types Xposition Yposition Zposition the hooks see Z, then Y, then X.
      // The count token is not compared with the list length here.
      final Object[] temp = node.getChannelType().toArray();
      for(int i = temp.length - 1; i >= 0; i--) {
        ((PChannelType) temp[i]).apply(this);
      }
    }
    if(node.getInteger() != null) {
      node.getInteger().apply(this);
    }
    if(node.getChannels() != null) {
      node.getChannels().apply(this);
    }
    outAChannelsLine(node);
  }

  public void inAXPositionChannelType(final AXPositionChannelType node) {
    defaultIn(node);
  }

  public void outAXPositionChannelType(final AXPositionChannelType node) {
    defaultOut(node);
  }

  /**
   * Each channel-type case visits one keyword token, if it is present, between its own hooks. The
   * nine variants differ only in which axis and kind of token they hold.
   */
  public void caseAXPositionChannelType(final AXPositionChannelType node) {
    inAXPositionChannelType(node);
    if(node.getXPosition() != null) {
      node.getXPosition().apply(this);
    }
    outAXPositionChannelType(node);
  }

  public void inAYPositionChannelType(final AYPositionChannelType node) {
    defaultIn(node);
  }

  public void outAYPositionChannelType(final AYPositionChannelType node) {
    defaultOut(node);
  }

  public void caseAYPositionChannelType(final AYPositionChannelType node) {
    inAYPositionChannelType(node);
    if(node.getYPosition() != null) {
      node.getYPosition().apply(this);
    }
    outAYPositionChannelType(node);
  }

  public void inAZPositionChannelType(final AZPositionChannelType node) {
    defaultIn(node);
  }

  public void outAZPositionChannelType(final AZPositionChannelType node) {
    defaultOut(node);
  }

  public void caseAZPositionChannelType(final AZPositionChannelType node) {
    inAZPositionChannelType(node);
    if(node.getZPosition() != null) {
      node.getZPosition().apply(this);
    }
    outAZPositionChannelType(node);
  }

  public void inAXRotationChannelType(final AXRotationChannelType node) {
    defaultIn(node);
  }

  public void outAXRotationChannelType(final AXRotationChannelType node) {
    defaultOut(node);
  }

  public void caseAXRotationChannelType(final AXRotationChannelType node) {
    inAXRotationChannelType(node);
    if(node.getXRotation() != null) {
      node.getXRotation().apply(this);
    }
    outAXRotationChannelType(node);
  }

  public void inAYRotationChannelType(final AYRotationChannelType node) {
    defaultIn(node);
  }

  public void outAYRotationChannelType(final AYRotationChannelType node) {
    defaultOut(node);
  }

  public void caseAYRotationChannelType(final AYRotationChannelType node) {
    inAYRotationChannelType(node);
    if(node.getYRotation() != null) {
      node.getYRotation().apply(this);
    }
    outAYRotationChannelType(node);
  }

  public void inAZRotationChannelType(final AZRotationChannelType node) {
    defaultIn(node);
  }

  public void outAZRotationChannelType(final AZRotationChannelType node) {
    defaultOut(node);
  }

  public void caseAZRotationChannelType(final AZRotationChannelType node) {
    inAZRotationChannelType(node);
    if(node.getZRotation() != null) {
      node.getZRotation().apply(this);
    }
    outAZRotationChannelType(node);
  }

  public void inAXScaleChannelType(final AXScaleChannelType node) {
    defaultIn(node);
  }

  public void outAXScaleChannelType(final AXScaleChannelType node) {
    defaultOut(node);
  }

  public void caseAXScaleChannelType(final AXScaleChannelType node) {
    inAXScaleChannelType(node);
    if(node.getXScale() != null) {
      node.getXScale().apply(this);
    }
    outAXScaleChannelType(node);
  }

  public void inAYScaleChannelType(final AYScaleChannelType node) {
    defaultIn(node);
  }

  public void outAYScaleChannelType(final AYScaleChannelType node) {
    defaultOut(node);
  }

  public void caseAYScaleChannelType(final AYScaleChannelType node) {
    inAYScaleChannelType(node);
    if(node.getYScale() != null) {
      node.getYScale().apply(this);
    }
    outAYScaleChannelType(node);
  }

  public void inAZScaleChannelType(final AZScaleChannelType node) {
    defaultIn(node);
  }

  public void outAZScaleChannelType(final AZScaleChannelType node) {
    defaultOut(node);
  }

  public void caseAZScaleChannelType(final AZScaleChannelType node) {
    inAZScaleChannelType(node);
    if(node.getZScale() != null) {
      node.getZScale().apply(this);
    }
    outAZScaleChannelType(node);
  }

  public void inAJointSuperBlock(final AJointSuperBlock node) {
    defaultIn(node);
  }

  public void outAJointSuperBlock(final AJointSuperBlock node) {
    defaultOut(node);
  }

  /**
   * A super block only wraps one joint block or one end site block, so its hooks bracket exactly
   * the hooks of that inner block.
   */
  public void caseAJointSuperBlock(final AJointSuperBlock node) {
    inAJointSuperBlock(node);
    if(node.getJointBlock() != null) {
      node.getJointBlock().apply(this);
    }
    outAJointSuperBlock(node);
  }

  public void inAEndSiteSuperBlock(final AEndSiteSuperBlock node) {
    defaultIn(node);
  }

  public void outAEndSiteSuperBlock(final AEndSiteSuperBlock node) {
    defaultOut(node);
  }

  public void caseAEndSiteSuperBlock(final AEndSiteSuperBlock node) {
    inAEndSiteSuperBlock(node);
    if(node.getEndSiteBlock() != null) {
      node.getEndSiteBlock().apply(this);
    }
    outAEndSiteSuperBlock(node);
  }

  public void inAJointBlock(final AJointBlock node) {
    defaultIn(node);
  }

  public void outAJointBlock(final AJointBlock node) {
    defaultOut(node);
  }

  /**
   * Uses the same reverse order as the root block and ends with the joint keyword token. The
   * recursion through nested super blocks gives the walk its depth.
   */
  public void caseAJointBlock(final AJointBlock node) {
    inAJointBlock(node);
    if(node.getRBrace() != null) {
      node.getRBrace().apply(this);
    }
    {
      final Object[] temp = node.getSuperBlock().toArray();
      for(int i = temp.length - 1; i >= 0; i--) {
        ((PSuperBlock) temp[i]).apply(this);
      }
    }
    if(node.getChannelsLine() != null) {
      node.getChannelsLine().apply(this);
    }
    if(node.getOffsetLine() != null) {
      node.getOffsetLine().apply(this);
    }
    if(node.getLBrace() != null) {
      node.getLBrace().apply(this);
    }
    if(node.getIdentifier() != null) {
      node.getIdentifier().apply(this);
    }
    if(node.getJoint() != null) {
      node.getJoint().apply(this);
    }
    outAJointBlock(node);
  }

  public void inAEndSiteBlock(final AEndSiteBlock node) {
    defaultIn(node);
  }

  public void outAEndSiteBlock(final AEndSiteBlock node) {
    defaultOut(node);
  }

  /**
   * An end site has no channels line and no nested blocks. Only the braces, the offset line and
   * the end-site token are visited, in reverse.
   */
  public void caseAEndSiteBlock(final AEndSiteBlock node) {
    inAEndSiteBlock(node);
    if(node.getRBrace() != null) {
      node.getRBrace().apply(this);
    }
    if(node.getOffsetLine() != null) {
      node.getOffsetLine().apply(this);
    }
    if(node.getLBrace() != null) {
      node.getLBrace().apply(this);
    }
    if(node.getEndSite() != null) {
      node.getEndSite().apply(this);
    }
    outAEndSiteBlock(node);
  }

  public void inAFramesLine(final AFramesLine node) {
    defaultIn(node);
  }

  public void outAFramesLine(final AFramesLine node) {
    defaultOut(node);
  }

  public void caseAFramesLine(final AFramesLine node) {
    inAFramesLine(node);
    // The frame count token is visited before the frames keyword that precedes it in the text.
    if(node.getInteger() != null) {
      node.getInteger().apply(this);
    }
    if(node.getFrames() != null) {
      node.getFrames().apply(this);
    }
    outAFramesLine(node);
  }

  public void inAFrameTimeLine(final AFrameTimeLine node) {
    defaultIn(node);
  }

  public void outAFrameTimeLine(final AFrameTimeLine node) {
    defaultOut(node);
  }

  public void caseAFrameTimeLine(final AFrameTimeLine node) {
    inAFrameTimeLine(node);
    // The frame time value is a number node with its own in and out hooks, not a bare token. It is
    // visited before the frame time keyword.
    if(node.getNumber() != null) {
      node.getNumber().apply(this);
    }
    if(node.getFrameTime() != null) {
      node.getFrameTime().apply(this);
    }
    outAFrameTimeLine(node);
  }
}
