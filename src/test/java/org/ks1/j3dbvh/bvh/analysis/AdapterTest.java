/*
 * Parses ParserTest's sample and checks two things about the resulting tree. First, the forward
 * and reversed depth-first adapters hand every token to defaultCase, forward in source order and
 * backward in exact reverse. Second, cloning, replacing and moving nodes keep each node's parent
 * link consistent. The edits run on the original tree after it has been cloned, and each assertion
 * checks that the old parent dropped the node and the new one owns it.
 */
package org.ks1.j3dbvh.bvh.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.ks1.j3dbvh.bvh.node.ABvh;
import org.ks1.j3dbvh.bvh.node.AChannelsLine;
import org.ks1.j3dbvh.bvh.node.AHierarchyPart;
import org.ks1.j3dbvh.bvh.node.AJointBlock;
import org.ks1.j3dbvh.bvh.node.AJointSuperBlock;
import org.ks1.j3dbvh.bvh.node.AMotionPart;
import org.ks1.j3dbvh.bvh.node.AOffsetLine;
import org.ks1.j3dbvh.bvh.node.ARealNumberNumber;
import org.ks1.j3dbvh.bvh.node.ARootBlock;
import org.ks1.j3dbvh.bvh.node.EOF;
import org.ks1.j3dbvh.bvh.node.Node;
import org.ks1.j3dbvh.bvh.node.PChannelType;
import org.ks1.j3dbvh.bvh.node.PNumber;
import org.ks1.j3dbvh.bvh.node.Start;
import org.ks1.j3dbvh.bvh.node.TRealNumber;
import org.ks1.j3dbvh.bvh.node.Token;
import org.ks1.j3dbvh.bvh.parser.ParserTest;

public class AdapterTest {

    @Test
    public void adaptersVisitInDocumentOrderAndInReverse() throws Exception {
        Start start = ParserTest.parse(ParserTest.BVH);

        List<Token> forward = new ArrayList<Token>();
        start.apply(new DepthFirstAdapter() {
            @Override
            public void defaultCase(Node node) {
                // Anything reaching defaultCase is cast to Token; a non-token there would fail the
                // test with a ClassCastException.
                forward.add((Token) node);
            }
        });
        StringBuilder texts = new StringBuilder();
        for (Token token : forward) {
            texts.append(token.getText()).append(' ');
        }
        // Token texts joined by single spaces must match the source with whitespace runs
        // collapsed; the two trailing spaces are the separator after the last number and the one
        // after the EOF token.
        assertEquals(ParserTest.BVH.trim().replaceAll("\\s+", " ") + "  ", texts.toString());
        assertSame(start.getEOF(), forward.get(forward.size() - 1));
        assertEquals(EOF.class, forward.get(forward.size() - 1).getClass());

        List<Token> reversed = new ArrayList<Token>();
        start.apply(new ReversedDepthFirstAdapter() {
            @Override
            public void defaultCase(Node node) {
                reversed.add((Token) node);
            }
        });
        // Reversing the backward list must give the forward list element by element.
        Collections.reverse(reversed);
        assertEquals(forward, reversed);
    }

    @Test
    public void editingKeepsEachChildsParentLink() throws Exception {
        Start start = ParserTest.parse(ParserTest.BVH);
        ABvh bvh = (ABvh) start.getPBvh();
        ARootBlock root = (ARootBlock) ((AHierarchyPart) bvh.getHierarchyPart()).getRootBlock();
        AJointBlock chest = (AJointBlock) ((AJointSuperBlock) root.getSuperBlock().get(0)).getJointBlock();

        // The copy prints the same text but has distinct nodes, and its children point to the
        // copy's own parents.
        Start copy = (Start) start.clone();
        assertEquals(start.toString(), copy.toString());
        ARootBlock copyRoot = (ARootBlock) ((AHierarchyPart) ((ABvh) copy.getPBvh()).getHierarchyPart()).getRootBlock();
        assertNotSame(root, copyRoot);
        assertSame(copyRoot, ((Node) copyRoot.getSuperBlock().get(0)).parent());

        AMotionPart motion = (AMotionPart) bvh.getMotionPart();
        PNumber first = (PNumber) motion.getNumber().get(0);
        ARealNumberNumber replacement = new ARealNumberNumber(new TRealNumber("9.5"));
        // The replacement takes the old node's index in the list, which stays at 30 numbers (2
        // frames of 15), and the old node loses its parent.
        first.replaceBy(replacement);
        assertSame(replacement, motion.getNumber().get(0));
        assertSame(motion, replacement.parent());
        assertNull(first.parent());
        assertEquals(30, motion.getNumber().size());

        AOffsetLine rootOffset = (AOffsetLine) root.getOffsetLine();
        AOffsetLine chestOffset = (AOffsetLine) chest.getOffsetLine();
        PNumber x = rootOffset.getXOffset();
        // Setting a node into another slot detaches it first, so the root's x offset becomes null.
        chestOffset.setYOffset(x);
        assertNull(rootOffset.getXOffset());
        assertSame(chestOffset, x.parent());

        AChannelsLine rootChannels = (AChannelsLine) root.getChannelsLine();
        AChannelsLine chestChannels = (AChannelsLine) chest.getChannelsLine();
        PChannelType type = (PChannelType) rootChannels.getChannelType().get(0);
        // Adding a node to another child list moves it: the root's channels drop from 6 to 5 and
        // the chest's grow from 3 to 4.
        chestChannels.getChannelType().add(type);
        assertEquals(5, rootChannels.getChannelType().size());
        assertEquals(4, chestChannels.getChannelType().size());
        assertSame(chestChannels, type.parent());
    }
}
