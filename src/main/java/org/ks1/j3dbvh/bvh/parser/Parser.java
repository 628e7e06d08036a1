/*
 * Turns the lexer's token stream into a BVH syntax tree with a table-driven shift-reduce loop. The
 * constructor loads the shared action, goto and error tables from parser.dat once. For each
 * significant token, parse looks up the action for the current state and either shifts the token
 * onto a stack of State slots or reduces through one of the newN methods, each of which pops its
 * rule's symbols in reverse and builds the rule's node. After a reduction, goTo picks the state to
 * push, and ACCEPT wraps the final PBvh with the EOF token in Start.
 */
package org.ks1.j3dbvh.bvh.parser;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.ks1.j3dbvh.bvh.analysis.Analysis;
import org.ks1.j3dbvh.bvh.analysis.AnalysisAdapter;
import org.ks1.j3dbvh.bvh.lexer.Lexer;
import org.ks1.j3dbvh.bvh.lexer.LexerException;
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
import org.ks1.j3dbvh.bvh.node.NodeCast;
import org.ks1.j3dbvh.bvh.node.PBvh;
import org.ks1.j3dbvh.bvh.node.PChannelType;
import org.ks1.j3dbvh.bvh.node.PChannelsLine;
import org.ks1.j3dbvh.bvh.node.PEndSiteBlock;
import org.ks1.j3dbvh.bvh.node.PFrameTimeLine;
import org.ks1.j3dbvh.bvh.node.PFramesLine;
import org.ks1.j3dbvh.bvh.node.PHierarchyPart;
import org.ks1.j3dbvh.bvh.node.PJointBlock;
import org.ks1.j3dbvh.bvh.node.PMotionPart;
import org.ks1.j3dbvh.bvh.node.PNumber;
import org.ks1.j3dbvh.bvh.node.POffsetLine;
import org.ks1.j3dbvh.bvh.node.PRootBlock;
import org.ks1.j3dbvh.bvh.node.PSuperBlock;
import org.ks1.j3dbvh.bvh.node.Start;
import org.ks1.j3dbvh.bvh.node.Switchable;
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
import org.ks1.j3dbvh.bvh.node.Token;
import org.ks1.j3dbvh.bvh.node.TypedLinkedList;
import org.ks1.j3dbvh.bvh.node.X1PChannelType;
import org.ks1.j3dbvh.bvh.node.X1PNumber;
import org.ks1.j3dbvh.bvh.node.X1PSuperBlock;
import org.ks1.j3dbvh.bvh.node.X2PChannelType;
import org.ks1.j3dbvh.bvh.node.X2PNumber;
import org.ks1.j3dbvh.bvh.node.X2PSuperBlock;
import org.ks1.j3dbvh.bvh.node.XPChannelType;
import org.ks1.j3dbvh.bvh.node.XPNumber;
import org.ks1.j3dbvh.bvh.node.XPSuperBlock;

public class Parser
{
    /**
     * Tokens for which index returns -1 are not parsed. Instead, parse records each run of them
     * here against the token that follows.
     */
    public final Analysis ignoredTokens = new AnalysisAdapter();

    /**
     * The node being pushed. push stores it here before calling filter, so an overriding filter
     * can read or replace it, and whatever is here afterwards is what goes on the stack.
     */
    protected Node node;

    private final Lexer lexer;
    /**
     * A list iterator used as the parse stack, with its cursor just past the top slot. pop only
     * moves the cursor back, so slots stay in the list and push overwrites them instead of
     * allocating new ones.
     */
    private final ListIterator stack = new LinkedList().listIterator();
    private int last_shift;
    private int last_pos;
    private int last_line;
    /**
     * Position and token of the lookahead, taken before each action so that an ERROR can report
     * where parsing stopped.
     */
    private Token last_token;
    /**
     * Reused visitor that maps a token to its column in the action table.
     */
    private final TokenIndex converter = new TokenIndex();
    /**
     * Scratch pair for the chosen action. Slot 0 is the kind, one of the constants below. Slot 1
     * is its argument: a target state for SHIFT, a rule number for REDUCE, or an error index for
     * ERROR.
     */
    private final int[] action = new int[2];

    private final static int SHIFT = 0;
    private final static int REDUCE = 1;
    private final static int ACCEPT = 2;
    private final static int ERROR = 3;

    /**
     * Hook run on each pushed node except the list wrapper nodes and the initial bottom slot. It
     * is empty here, so a subclass may override it to inspect or swap this.node.
     */
    protected void filter() throws ParserException, LexerException, IOException
    {
    }

    /**
     * Loads the tables into static fields on the first construction only; later parsers reuse
     * them.
     */
    public Parser(Lexer lexer)
    {
        this.lexer = lexer;

        if(actionTable == null)
        {
            try
            {
                // parser.dat is read from the classpath next to this class. Any failure while
                // reading it, including a missing resource or a file that ends early, becomes the
                // RuntimeException below.
                DataInputStream s = new DataInputStream(
                    new BufferedInputStream(
                    Parser.class.getResourceAsStream("parser.dat")));

                // read actionTable
                int length = s.readInt();
                // One block per state: a count, then that many triples of token index, action kind
                // and argument. Triple 0 is the state's default action; the rest are sorted by
                // token index for the binary search in parse.
                actionTable = new int[length][][];
                for(int i = 0; i < actionTable.length; i++)
                {
                    length = s.readInt();
                    actionTable[i] = new int[length][3];
                    for(int j = 0; j < actionTable[i].length; j++)
                    {
                        for(int k = 0; k < 3; k++)
                        {
                            actionTable[i][j][k] = s.readInt();
                        }
                    }
                }

                // read gotoTable
                length = s.readInt();
                // One block per nonterminal: pairs of current state and target state. Pair 0 gives
                // the default target, and the rest are sorted by state.
                gotoTable = new int[length][][];
                for(int i = 0; i < gotoTable.length; i++)
                {
                    length = s.readInt();
                    gotoTable[i] = new int[length][2];
                    for(int j = 0; j < gotoTable[i].length; j++)
                    {
                        for(int k = 0; k < 2; k++)
                        {
                            gotoTable[i][j][k] = s.readInt();
                        }
                    }
                }

                // read errorMessages
                length = s.readInt();
                errorMessages = new String[length];
                for(int i = 0; i < errorMessages.length; i++)
                {
                    length = s.readInt();
                    // Each message is stored as a char count followed by that many two-byte chars,
                    // in the form DataInputStream.readChar reads.
                    StringBuffer buffer = new StringBuffer();

                    for(int j = 0; j < length; j++)
                    {
                        buffer.append(s.readChar());
                    }
                    errorMessages[i] = buffer.toString();
                }

                // read errors
                length = s.readInt();
                // Maps an error action's argument to an entry of errorMessages, so several states
                // can share one message.
                errors = new int[length];
                for(int i = 0; i < errors.length; i++)
                {
                    errors[i] = s.readInt();
                }

                s.close();
            }
            catch(Exception e)
            {
                throw new RuntimeException("The file \"parser.dat\" is either missing or corrupted.");
            }
        }
    }

    /**
     * Returns the state to enter after reducing to nonterminal index, given the state now on top.
     * It must run after the rule's pops, so that state() is the one those pops uncovered.
     */
    private int goTo(int index)
    {
        int state = state();
        // The search starts at 1 because pair 0 holds the default. For example, with pairs (x,7),
        // (3,9), (5,11), state 5 lands on the last pair and returns 11, while state 4 matches
        // nothing and gets 7.
        int low = 1;
        int high = gotoTable[index].length - 1;
        int value = gotoTable[index][0][1];

        while(low <= high)
        {
            int middle = (low + high) / 2;

            if(state < gotoTable[index][middle][0])
            {
                high = middle - 1;
            }
            else if(state > gotoTable[index][middle][0])
            {
                low = middle + 1;
            }
            else
            {
                value = gotoTable[index][middle][1];
                break;
            }
        }

        return value;
    }

    private void push(int state, Node node, boolean filter) throws ParserException, LexerException, IOException
    {
        this.node = node;

        if(filter)
        {
            filter();
        }

        // With no slot past the cursor, the list grows. Otherwise the slot a previous pop stepped
        // back over is reused, and next() moves the cursor past it, making it the top.
        if(!stack.hasNext())
        {
            stack.add(new State(state, this.node));
            return;
        }

        State s = (State) stack.next();
        s.state = state;
        s.node = this.node;
    }

    /**
     * Peeks at the top state: previous() followed by next() leaves the cursor where it was. It
     * needs at least one slot, which the initial push in parse provides.
     */
    private int state()
    {
        State s = (State) stack.previous();
        stack.next();
        return s.state;
    }

    private Node pop()
    {
        // Steps the cursor back one slot and returns that slot's node; the slot itself is left for
        // the next push to overwrite.
        return (Node) ((State) stack.previous()).node;
    }

    private int index(Switchable token)
    {
        // Reset first, since the converter only sets index for tokens it knows; any other token
        // yields -1 and is treated as ignored.
        converter.index = -1;
        token.apply(converter);
        return converter.index;
    }

    public Start parse() throws ParserException, LexerException, IOException
    {
        // Bottom slot with state 0 and no node, so state() always has a slot to read.
        push(0, null, false);

        List ign = null;
        while(true)
        {
            // Collects the run of ignored tokens before the next significant one. ign is created
            // lazily, so a token with nothing before it gets no list, and it is reset after being
            // handed over.
            while(index(lexer.peek()) == -1)
            {
                if(ign == null)
                {
                    ign = new TypedLinkedList(NodeCast.instance);
                }

                ign.add(lexer.next());
            }

            if(ign != null)
            {
                ignoredTokens.setIn(lexer.peek(), ign);
                ign = null;
            }

            last_pos = lexer.peek().getPos();
            last_line = lexer.peek().getLine();
            last_token = lexer.peek();

            int index = index(lexer.peek());
            // Starts from the state's default action, then binary-searches rows 1 and up for an
            // exact token match; with no match, the default is kept.
            action[0] = actionTable[state()][0][1];
            action[1] = actionTable[state()][0][2];

            int low = 1;
            int high = actionTable[state()].length - 1;

            while(low <= high)
            {
                int middle = (low + high) / 2;

                if(index < actionTable[state()][middle][0])
                {
                    high = middle - 1;
                }
                else if(index > actionTable[state()][middle][0])
                {
                    low = middle + 1;
                }
                else
                {
                    action[0] = actionTable[state()][middle][1];
                    action[1] = actionTable[state()][middle][2];
                    break;
                }
            }

            switch(action[0])
            {
                case SHIFT:
                    // Consumes the lookahead: the token itself becomes the node, and the table
                    // supplies its target state.
                    push(action[1], lexer.next(), true);
                    last_shift = action[1];
                    break;
                case REDUCE:
                    // Each case builds the node for rule action[1] and pushes it in the state
                    // returned by goTo. goTo takes the nonterminal's index, not the rule number:
                    // rules 13 to 21, the nine channel types, all continue through goTo(6).
                    switch(action[1])
                    {
                    case 0: { Node node = new0(); push(goTo(0), node, true); } break;
                    case 1: { Node node = new1(); push(goTo(1), node, true); } break;
                    case 2: { Node node = new2(); push(goTo(2), node, true); } break;
                    // Rules 2 and 3 are the ROOT block without and with nested blocks; both reduce
                    // to the same nonterminal.
                    case 3: { Node node = new3(); push(goTo(2), node, true); } break;
                    // List wrapper nodes are pushed without filter, as in cases 5, 11, 12, 29 and
                    // 30.
                    case 4: { Node node = new4(); push(goTo(13), node, false); } break;
                    case 5: { Node node = new5(); push(goTo(13), node, false); } break;
                    case 6: { Node node = new6(); push(goTo(3), node, true); } break;
                    case 7: { Node node = new7(); push(goTo(4), node, true); } break;
                    case 8: { Node node = new8(); push(goTo(4), node, true); } break;
                    case 9: { Node node = new9(); push(goTo(5), node, true); } break;
                    case 10: { Node node = new10(); push(goTo(5), node, true); } break;
                    case 11: { Node node = new11(); push(goTo(14), node, false); } break;
                    case 12: { Node node = new12(); push(goTo(14), node, false); } break;
                    case 13: { Node node = new13(); push(goTo(6), node, true); } break;
                    case 14: { Node node = new14(); push(goTo(6), node, true); } break;
                    case 15: { Node node = new15(); push(goTo(6), node, true); } break;
                    case 16: { Node node = new16(); push(goTo(6), node, true); } break;
                    case 17: { Node node = new17(); push(goTo(6), node, true); } break;
                    case 18: { Node node = new18(); push(goTo(6), node, true); } break;
                    case 19: { Node node = new19(); push(goTo(6), node, true); } break;
                    case 20: { Node node = new20(); push(goTo(6), node, true); } break;
                    case 21: { Node node = new21(); push(goTo(6), node, true); } break;
                    case 22: { Node node = new22(); push(goTo(7), node, true); } break;
                    case 23: { Node node = new23(); push(goTo(7), node, true); } break;
                    case 24: { Node node = new24(); push(goTo(8), node, true); } break;
                    case 25: { Node node = new25(); push(goTo(8), node, true); } break;
                    case 26: { Node node = new26(); push(goTo(9), node, true); } break;
                    case 27: { Node node = new27(); push(goTo(10), node, true); } break;
                    case 28: { Node node = new28(); push(goTo(10), node, true); } break;
                    case 29: { Node node = new29(); push(goTo(15), node, false); } break;
                    case 30: { Node node = new30(); push(goTo(15), node, false); } break;
                    case 31: { Node node = new31(); push(goTo(11), node, true); } break;
                    case 32: { Node node = new32(); push(goTo(12), node, true); } break;
                    }
                    break;
                case ACCEPT:
                    {
                        // On accept, the lookahead must be the end-of-file token and the stack top
                        // the whole BVH node; the bottom state-0 slot stays below it.
                        EOF node2 = (EOF) lexer.next();
                        PBvh node1 = (PBvh) pop();
                        Start node = new Start(node1, node2);
                        return node;
                    }
                case ERROR:
                    throw new ParserException(last_token,
                        "[" + last_line + "," + last_pos + "] " +
                        errorMessages[errors[action[1]]]);
            }
        }
    }

    /**
     * Each newN pops its rule's symbols from the right end back to the left, so the order of pops
     * mirrors the rule, and the casts fail if the stack does not hold what the rule expects. This
     * one joins the HIERARCHY part and the MOTION part.
     */
    Node new0()
    {
        PMotionPart node2 = (PMotionPart) pop();
        PHierarchyPart node1 = (PHierarchyPart) pop();
        ABvh node = new ABvh(node1, node2);
        return node;
    }

    Node new1()
    {
        PRootBlock node2 = (PRootBlock) pop();
        THierarchy node1 = (THierarchy) pop();
        AHierarchyPart node = new AHierarchyPart(node1, node2);
        return node;
    }

    /**
     * ROOT block with no nested JOINT or End Site blocks: only six symbols are on the stack, so
     * the super-block slot is set to null instead of popped.
     */
    Node new2()
    {
        TRBrace node7 = (TRBrace) pop();
        XPSuperBlock node6 = null;
        PChannelsLine node5 = (PChannelsLine) pop();
        POffsetLine node4 = (POffsetLine) pop();
        TLBrace node3 = (TLBrace) pop();
        TIdentifier node2 = (TIdentifier) pop();
        TRoot node1 = (TRoot) pop();
        ARootBlock node = new ARootBlock(node1, node2, node3, node4, node5, node6, node7);
        return node;
    }

    /**
     * The same block with a chain of nested blocks between the CHANNELS line and the closing
     * brace.
     */
    Node new3()
    {
        TRBrace node7 = (TRBrace) pop();
        XPSuperBlock node6 = (XPSuperBlock) pop();
        PChannelsLine node5 = (PChannelsLine) pop();
        POffsetLine node4 = (POffsetLine) pop();
        TLBrace node3 = (TLBrace) pop();
        TIdentifier node2 = (TIdentifier) pop();
        TRoot node1 = (TRoot) pop();
        ARootBlock node = new ARootBlock(node1, node2, node3, node4, node5, node6, node7);
        return node;
    }

    /**
     * Extends an existing chain by one block: the newest block is on top, with the chain built so
     * far beneath it.
     */
    Node new4()
    {
        PSuperBlock node2 = (PSuperBlock) pop();
        XPSuperBlock node1 = (XPSuperBlock) pop();
        X1PSuperBlock node = new X1PSuperBlock(node1, node2);
        return node;
    }

    Node new5()
    {
        PSuperBlock node1 = (PSuperBlock) pop();
        X2PSuperBlock node = new X2PSuperBlock(node1);
        return node;
    }

    /**
     * OFFSET followed by three numbers. The third number is on top of the stack, so it is popped
     * first.
     */
    Node new6()
    {
        PNumber node4 = (PNumber) pop();
        PNumber node3 = (PNumber) pop();
        PNumber node2 = (PNumber) pop();
        TOffset node1 = (TOffset) pop();
        AOffsetLine node = new AOffsetLine(node1, node2, node3, node4);
        return node;
    }

    Node new7()
    {
        TInteger node1 = (TInteger) pop();
        AIntegerNumber node = new AIntegerNumber(node1);
        return node;
    }

    Node new8()
    {
        TRealNumber node1 = (TRealNumber) pop();
        ARealNumberNumber node = new ARealNumberNumber(node1);
        return node;
    }

    /**
     * A CHANNELS line with a count but no channel names.
     */
    Node new9()
    {
        XPChannelType node3 = null;
        TInteger node2 = (TInteger) pop();
        TChannels node1 = (TChannels) pop();
        AChannelsLine node = new AChannelsLine(node1, node2, node3);
        return node;
    }

    Node new10()
    {
        XPChannelType node3 = (XPChannelType) pop();
        TInteger node2 = (TInteger) pop();
        TChannels node1 = (TChannels) pop();
        AChannelsLine node = new AChannelsLine(node1, node2, node3);
        return node;
    }

    /**
     * Appends one channel type to the chain below it, keeping source order.
     */
    Node new11()
    {
        PChannelType node2 = (PChannelType) pop();
        XPChannelType node1 = (XPChannelType) pop();
        X1PChannelType node = new X1PChannelType(node1, node2);
        return node;
    }

    Node new12()
    {
        PChannelType node1 = (PChannelType) pop();
        X2PChannelType node = new X2PChannelType(node1);
        return node;
    }

    Node new13()
    {
        TXPosition node1 = (TXPosition) pop();
        AXPositionChannelType node = new AXPositionChannelType(node1);
        return node;
    }

    Node new14()
    {
        TYPosition node1 = (TYPosition) pop();
        AYPositionChannelType node = new AYPositionChannelType(node1);
        return node;
    }

    Node new15()
    {
        TZPosition node1 = (TZPosition) pop();
        AZPositionChannelType node = new AZPositionChannelType(node1);
        return node;
    }

    Node new16()
    {
        TXRotation node1 = (TXRotation) pop();
        AXRotationChannelType node = new AXRotationChannelType(node1);
        return node;
    }

    Node new17()
    {
        TYRotation node1 = (TYRotation) pop();
        AYRotationChannelType node = new AYRotationChannelType(node1);
        return node;
    }

    Node new18()
    {
        TZRotation node1 = (TZRotation) pop();
        AZRotationChannelType node = new AZRotationChannelType(node1);
        return node;
    }

    Node new19()
    {
        TXScale node1 = (TXScale) pop();
        AXScaleChannelType node = new AXScaleChannelType(node1);
        return node;
    }

    Node new20()
    {
        TYScale node1 = (TYScale) pop();
        AYScaleChannelType node = new AYScaleChannelType(node1);
        return node;
    }

    Node new21()
    {
        TZScale node1 = (TZScale) pop();
        AZScaleChannelType node = new AZScaleChannelType(node1);
        return node;
    }

    /**
     * A nested block is either a JOINT block or an End Site block; each is wrapped so that both
     * fit one list.
     */
    Node new22()
    {
        PJointBlock node1 = (PJointBlock) pop();
        AJointSuperBlock node = new AJointSuperBlock(node1);
        return node;
    }

    Node new23()
    {
        PEndSiteBlock node1 = (PEndSiteBlock) pop();
        AEndSiteSuperBlock node = new AEndSiteSuperBlock(node1);
        return node;
    }

    /**
     * JOINT counterpart of new2: there are no nested blocks, so slot six is null.
     */
    Node new24()
    {
        TRBrace node7 = (TRBrace) pop();
        XPSuperBlock node6 = null;
        PChannelsLine node5 = (PChannelsLine) pop();
        POffsetLine node4 = (POffsetLine) pop();
        TLBrace node3 = (TLBrace) pop();
        TIdentifier node2 = (TIdentifier) pop();
        TJoint node1 = (TJoint) pop();
        AJointBlock node = new AJointBlock(node1, node2, node3, node4, node5, node6, node7);
        return node;
    }

    Node new25()
    {
        TRBrace node7 = (TRBrace) pop();
        XPSuperBlock node6 = (XPSuperBlock) pop();
        PChannelsLine node5 = (PChannelsLine) pop();
        POffsetLine node4 = (POffsetLine) pop();
        TLBrace node3 = (TLBrace) pop();
        TIdentifier node2 = (TIdentifier) pop();
        TJoint node1 = (TJoint) pop();
        AJointBlock node = new AJointBlock(node1, node2, node3, node4, node5, node6, node7);
        return node;
    }

    /**
     * An End Site block holds just an offset line between braces, with no channels or children.
     */
    Node new26()
    {
        TRBrace node4 = (TRBrace) pop();
        POffsetLine node3 = (POffsetLine) pop();
        TLBrace node2 = (TLBrace) pop();
        TEndSite node1 = (TEndSite) pop();
        AEndSiteBlock node = new AEndSiteBlock(node1, node2, node3, node4);
        return node;
    }

    /**
     * MOTION part whose Frames and Frame Time lines are followed by no numbers.
     */
    Node new27()
    {
        XPNumber node4 = null;
        PFrameTimeLine node3 = (PFrameTimeLine) pop();
        PFramesLine node2 = (PFramesLine) pop();
        TMotion node1 = (TMotion) pop();
        AMotionPart node = new AMotionPart(node1, node2, node3, node4);
        return node;
    }

    Node new28()
    {
        XPNumber node4 = (XPNumber) pop();
        PFrameTimeLine node3 = (PFrameTimeLine) pop();
        PFramesLine node2 = (PFramesLine) pop();
        TMotion node1 = (TMotion) pop();
        AMotionPart node = new AMotionPart(node1, node2, node3, node4);
        return node;
    }

    /**
     * Chains one more motion number onto the list, as new4 does for blocks.
     */
    Node new29()
    {
        PNumber node2 = (PNumber) pop();
        XPNumber node1 = (XPNumber) pop();
        X1PNumber node = new X1PNumber(node1, node2);
        return node;
    }

    Node new30()
    {
        PNumber node1 = (PNumber) pop();
        X2PNumber node = new X2PNumber(node1);
        return node;
    }

    /**
     * Frames line: the count is an integer token, not a PNumber.
     */
    Node new31()
    {
        TInteger node2 = (TInteger) pop();
        TFrames node1 = (TFrames) pop();
        AFramesLine node = new AFramesLine(node1, node2);
        return node;
    }

    /**
     * Frame Time line: the value may take either number form.
     */
    Node new32()
    {
        PNumber node2 = (PNumber) pop();
        TFrameTime node1 = (TFrameTime) pop();
        AFrameTimeLine node = new AFrameTimeLine(node1, node2);
        return node;
    }

    /**
     * Static, so every Parser shares them; the first constructor fills them once.
     */
    private static int[][][] actionTable;
    private static int[][][] gotoTable;
    private static String[] errorMessages;
    private static int[] errors;
}
