/*
 * Holds the shared sample BVH text and a parse helper that other tests reuse, then checks the
 * parsed tree node by node along with the error messages for bad input. In the sample, Hips has
 * six channels and Chest, Head and Leg have three each, so each frame carries 6+3+3+3 = 15 values.
 * Two frames give the 30 numbers the tests expect. The text and offset helpers tag each number
 * with its kind, so one string comparison tells integer tokens from real ones.
 */
package org.ks1.j3dbvh.bvh.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.PushbackReader;
import java.io.StringReader;
import java.util.List;

import org.junit.Test;
import org.ks1.j3dbvh.bvh.lexer.Lexer;
import org.ks1.j3dbvh.bvh.lexer.LexerException;
import org.ks1.j3dbvh.bvh.node.ABvh;
import org.ks1.j3dbvh.bvh.node.AChannelsLine;
import org.ks1.j3dbvh.bvh.node.AEndSiteBlock;
import org.ks1.j3dbvh.bvh.node.AEndSiteSuperBlock;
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
import org.ks1.j3dbvh.bvh.node.AYPositionChannelType;
import org.ks1.j3dbvh.bvh.node.AYRotationChannelType;
import org.ks1.j3dbvh.bvh.node.AZPositionChannelType;
import org.ks1.j3dbvh.bvh.node.AZRotationChannelType;
import org.ks1.j3dbvh.bvh.node.PNumber;
import org.ks1.j3dbvh.bvh.node.Start;

public class ParserTest {

    // CR LF line ends, tab indents, negative, real and exponent numbers
    public static final String BVH = String.join("\r\n",
        "HIERARCHY",
        "ROOT Hips",
        "{",
        "\tOFFSET 0 1.5 -2",
        "\tCHANNELS 6 Xposition Yposition Zposition Zrotation Xrotation Yrotation",
        "\tJOINT Chest",
        "\t{",
        "\t\tOFFSET 0.0 10 0",
        "\t\tCHANNELS 3 Zrotation Xrotation Yrotation",
        "\t\tJOINT Head",
        "\t\t{",
        "\t\t\tOFFSET 0 5.0e1 0",
        "\t\t\tCHANNELS 3 Zrotation Xrotation Yrotation",
        "\t\t\tEnd Site",
        "\t\t\t{",
        "\t\t\t\tOFFSET 0 -1.25E-1 0",
        "\t\t\t}",
        "\t\t}",
        "\t}",
        "\tJOINT Leg",
        "\t{",
        "\t\tOFFSET 2 0 0",
        "\t\tCHANNELS 3 Zrotation Xrotation Yrotation",
        "\t\tEnd Site",
        "\t\t{",
        "\t\t\tOFFSET 0 -3 0",
        "\t\t}",
        "\t}",
        "}",
        "MOTION",
        "Frames: 2",
        "Frame Time: 0.04",
        "1 2 3 4 5 6 7 8 9 10 11 12 13 14 15",
        "-1.5 2 3 4 5 6 7 8 9 10 11 12 13 14 1e2",
        "");

    public static Start parse(String text) throws Exception {
        // Wraps the string in a pushback reader for the lexer and runs the parser; lexer and
        // parser exceptions reach the caller.
        return new Parser(new Lexer(new PushbackReader(new StringReader(text)))).parse();
    }

    private static String text(PNumber number) {
        if (number instanceof AIntegerNumber) {
            return "int " + ((AIntegerNumber) number).getInteger().getText();
        }
        // Any number that is not an integer is cast to a real; "0.0" gives "real 0.0" and "10"
        // gives "int 10".
        return "real " + ((ARealNumberNumber) number).getRealNumber().getText();
    }

    private static String offset(AOffsetLine line) {
        return text(line.getXOffset()) + ", " + text(line.getYOffset()) + ", " + text(line.getZOffset());
    }

    @Test
    public void parseGivesTheTreeTheLinesDescribe() throws Exception {
        ABvh bvh = (ABvh) parse(BVH).getPBvh();

        ARootBlock root = (ARootBlock) ((AHierarchyPart) bvh.getHierarchyPart()).getRootBlock();
        assertEquals("Hips", root.getIdentifier().getText());
        // "1.5" lexes as a real, while "0" and "-2" lex as integers, so a minus sign belongs to
        // the number token.
        assertEquals("int 0, real 1.5, int -2", offset((AOffsetLine) root.getOffsetLine()));
        AChannelsLine channels = (AChannelsLine) root.getChannelsLine();
        assertEquals("6", channels.getInteger().getText());
        List<?> types = channels.getChannelType();
        assertEquals(6, types.size());
        // Channel types keep the order of the line, positions first and then Z, X, Y rotations,
        // rather than any fixed order.
        assertTrue(types.get(0) instanceof AXPositionChannelType);
        assertTrue(types.get(1) instanceof AYPositionChannelType);
        assertTrue(types.get(2) instanceof AZPositionChannelType);
        assertTrue(types.get(3) instanceof AZRotationChannelType);
        assertTrue(types.get(4) instanceof AXRotationChannelType);
        assertTrue(types.get(5) instanceof AYRotationChannelType);

        // Super blocks keep source order, so Chest comes first and Leg second.
        assertEquals(2, root.getSuperBlock().size());
        AJointBlock chest = (AJointBlock) ((AJointSuperBlock) root.getSuperBlock().get(0)).getJointBlock();
        AJointBlock leg = (AJointBlock) ((AJointSuperBlock) root.getSuperBlock().get(1)).getJointBlock();
        assertEquals("Chest", chest.getIdentifier().getText());
        assertEquals("real 0.0, int 10, int 0", offset((AOffsetLine) chest.getOffsetLine()));
        assertEquals("Leg", leg.getIdentifier().getText());
        assertEquals(3, ((AChannelsLine) leg.getChannelsLine()).getChannelType().size());

        assertEquals(1, chest.getSuperBlock().size());
        AJointBlock head = (AJointBlock) ((AJointSuperBlock) chest.getSuperBlock().get(0)).getJointBlock();
        assertEquals("Head", head.getIdentifier().getText());
        assertEquals("int 0, real 5.0e1, int 0", offset((AOffsetLine) head.getOffsetLine()));
        AEndSiteBlock headEnd = (AEndSiteBlock) ((AEndSiteSuperBlock) head.getSuperBlock().get(0)).getEndSiteBlock();
        // A capital E and a negative exponent still lex as one real token with its text unchanged.
        assertEquals("int 0, real -1.25E-1, int 0", offset((AOffsetLine) headEnd.getOffsetLine()));
        assertTrue(leg.getSuperBlock().get(0) instanceof AEndSiteSuperBlock);

        AMotionPart motion = (AMotionPart) bvh.getMotionPart();
        // The expected text shows toString giving each token's text followed by a space.
        assertEquals("Frames: 2 ", motion.getFramesLine().toString());
        assertEquals("Frame Time: 0.04 ", motion.getFrameTimeLine().toString());
        List<?> numbers = motion.getNumber();
        // Numbers from both frame lines form one flat list: index 14 ends the first frame and
        // index 15 starts the second.
        assertEquals(30, numbers.size());
        assertEquals("int 1", text((PNumber) numbers.get(0)));
        assertEquals("int 15", text((PNumber) numbers.get(14)));
        assertEquals("real -1.5", text((PNumber) numbers.get(15)));
        assertEquals("real 1e2", text((PNumber) numbers.get(29)));
    }

    @Test
    public void textThatIsNotBvhNamesLineAndPosition() throws Exception {
        try {
            parse("HIERARCHY\nROOT Hips\n{\n\tOFFSET 0 0\n}\n");
            fail("a missing number must not parse");
        } catch (ParserException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("[5,1] expecting: "));
            assertEquals("}", e.getToken().getText());
        }
        try {
            parse("HIERARCHY\r\nROOT Hips {\r\n  OFFSET 0 0 # 0\r\n");
            fail("a stray character must not lex");
        } catch (LexerException e) {
            assertEquals("[3,14] Unknown token: #", e.getMessage());
        }
    }
}
