/*
 * Splits BVH text into tokens with a table-driven DFA whose transition and accept tables are read
 * once from the class resource lexer.dat into static arrays shared by all instances. getToken
 * reads characters one at a time, follows the transitions and remembers the last accepting state.
 * When no transition exists, it pushes the surplus characters back into the PushbackReader and
 * returns the longest match as a token built by one of the newN factories. peek and next wrap
 * getToken with a one-token buffer and call the filter hook after each token.
 */
package org.ks1.j3dbvh.bvh.lexer;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PushbackReader;

import org.ks1.j3dbvh.bvh.node.EOF;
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
import org.ks1.j3dbvh.bvh.node.Token;

public class Lexer
{
    /**
     * One-token lookahead buffer: peek fills it and next empties it. Null means the next call must
     * scan a new token.
     */
    protected Token token;
    /**
     * Selects which row of the static tables getToken uses. State only defines INITIAL, whose id
     * is 0.
     */
    protected State state = State.INITIAL;

    /**
     * Needs enough pushback capacity for the longest run of characters read past the last accepted
     * match, and for a whole token's text when unread(Token) is used; PushbackReader throws
     * IOException when its buffer is full.
     */
    private PushbackReader in;
    /**
     * line and pos are 0-based and advance as each character is read; tokens report them plus 1.
     */
    private int line;
    private int pos;
    /**
     * Set after a carriage return so that an immediately following line feed does not count a
     * second line break.
     */
    private boolean cr;
    /**
     * Sticky end-of-input flag, so the reader is not read again after it has returned -1. It is
     * cleared whenever characters are pushed back, because those characters must be read again.
     */
    private boolean eof;
    /**
     * Characters read during the current getToken call, including those past the accepted match
     * that will be pushed back.
     */
    private final StringBuffer text = new StringBuffer();

    /**
     * Hook run after each token is scanned in peek and next. It may inspect or replace the token
     * field; setting it to null makes the caller scan another token, which drops the current one.
     */
    protected void filter() throws LexerException, IOException
    {
    }

    public Lexer(PushbackReader in)
    {
        this.in = in;

        // The tables are static, so only the first Lexer constructed reads the resource, and later
        // instances reuse the same arrays.
        if(gotoTable == null)
        {
            try
            {
                DataInputStream s = new DataInputStream(
                    new BufferedInputStream(
                    Lexer.class.getResourceAsStream("lexer.dat")));

                // read gotoTable
                int length = s.readInt();
                // Layout is a count of lexer states, then for each one a count of DFA states, then
                // for each DFA state a count of character ranges, each stored as three ints.
                gotoTable = new int[length][][][];
                for(int i = 0; i < gotoTable.length; i++)
                {
                    length = s.readInt();
                    gotoTable[i] = new int[length][][];
                    for(int j = 0; j < gotoTable[i].length; j++)
                    {
                        length = s.readInt();
                        // Each range row is {low char, high char, next state}. getToken
                        // binary-searches these rows, so within one DFA state they have to be
                        // sorted by character and must not overlap.
                        gotoTable[i][j] = new int[length][3];
                        for(int k = 0; k < gotoTable[i][j].length; k++)
                        {
                            for(int l = 0; l < 3; l++)
                            {
                                gotoTable[i][j][k][l] = s.readInt();
                            }
                        }
                    }
                }

                // read accept
                length = s.readInt();
                // accept[lexerState][dfaState] holds a token number from 0 to 23 matching the newN
                // factories, or -1 for a state that accepts nothing.
                accept = new int[length][];
                for(int i = 0; i < accept.length; i++)
                {
                    length = s.readInt();
                    accept[i] = new int[length];
                    for(int j = 0; j < accept[i].length; j++)
                    {
                        accept[i][j] = s.readInt();
                    }
                }

                s.close();
            }
            catch(Exception e)
            {
                // Any failure while opening or reading the resource, such as a missing or
                // truncated file, surfaces as this unchecked exception.
                throw new RuntimeException("The file \"lexer.dat\" is either missing or corrupted.");
            }
        }
    }

    /**
     * Returns the next token without consuming it; repeated calls return the same object until
     * next is called.
     */
    public Token peek() throws LexerException, IOException
    {
        // Loops rather than reading once because filter may clear token, in which case another
        // token is scanned.
        while(token == null)
        {
            token = getToken();
            filter();
        }

        return token;
    }

    /**
     * Returns the token already buffered by peek if there is one, otherwise scans a new one. It
     * then clears the buffer so the following call moves on.
     */
    public Token next() throws LexerException, IOException
    {
        while(token == null)
        {
            token = getToken();
            filter();
        }

        Token result = token;
        token = null;
        return result;
    }

    /**
     * Longest-match scan from the current position: it keeps reading while the DFA has a
     * transition and records the last point where the state accepted. On the first dead end it
     * returns the token for that record and pushes back everything read after it. It returns EOF
     * when input is exhausted with nothing read, and throws LexerException when characters were
     * read but none of them form a token.
     */
    protected Token getToken() throws IOException, LexerException
    {
        int dfa_state = 0;

        int start_pos = pos;
        int start_line = line;

        // -1 in these variables means no accepting state has been reached yet in this call.
        int accept_state = -1;
        int accept_token = -1;
        int accept_length = -1;
        int accept_pos = -1;
        int accept_line = -1;

        // These locals shadow the static tables with the rows for the current lexer state.
        int[][][] gotoTable = this.gotoTable[state.id()];
        int[] accept = this.accept[state.id()];
        // Clears the previous call's characters so that accept_length and pushBack count only this
        // scan's input.
        text.setLength(0);

        while(true)
        {
            int c = getChar();

            if(c != -1)
            {
                // A CR or a lone LF starts a new line and resets the column. The LF of a CR LF
                // pair is skipped because cr is still set, and any other character advances the
                // column.
                switch(c)
                {
                case 10:
                    if(cr)
                    {
                        cr = false;
                    }
                    else
                    {
                        line++;
                        pos = 0;
                    }
                    break;
                case 13:
                    line++;
                    pos = 0;
                    cr = true;
                    break;
                default:
                    pos++;
                    cr = false;
                    break;
                };

                // Appended even when no transition follows, so that pushBack can unread it.
                text.append((char) c);

                // Looks up the transition for c among the current state's ranges. A result below
                // -1 means "repeat the lookup in state -2 - result with the same character", so -5
                // retries in state 3. When no range contains c, dfa_state stays -1.
                do
                {
                    // Maps the redirect encoding back to a state index; a normal state of 0 or
                    // more is used unchanged.
                    int oldState = (dfa_state < -1) ? (-2 -dfa_state) : dfa_state;

                    dfa_state = -1;

                    int[][] tmp1 =  gotoTable[oldState];
                    int low = 0;
                    int high = tmp1.length - 1;

                    while(low <= high)
                    {
                        // Binary search over the ranges: c below a range goes left, c above it
                        // goes right, and c inside it yields the target state.
                        int middle = (low + high) / 2;
                        int[] tmp2 = tmp1[middle];

                        if(c < tmp2[0])
                        {
                            high = middle - 1;
                        }
                        else if(c > tmp2[1])
                        {
                            low = middle + 1;
                        }
                        else
                        {
                            dfa_state = tmp2[2];
                            break;
                        }
                    }
                }while(dfa_state < -1);
            }
            else
            {
                // End of input counts as a dead end, so the last accepted match, if there is one,
                // is returned.
                dfa_state = -1;
            }

            if(dfa_state >= 0)
            {
                // Only records the match; scanning continues so that a longer match can replace
                // this one.
                if(accept[dfa_state] != -1)
                {
                    accept_state = dfa_state;
                    accept_token = accept[dfa_state];
                    // Snapshots taken at the accepting point. pos and line are restored to them
                    // after pushBack, because the characters read afterwards have already advanced
                    // the counters.
                    accept_length = text.length();
                    accept_pos = pos;
                    accept_line = line;
                }
            }
            else
            {
                // For example, if the last accept came after 4 characters and the dead end on the
                // 6th, text holds 6 characters, pushBack unreads the 2 extra ones, and the next
                // call starts at the 5th.
                if(accept_state != -1)
                {
                    // Token numbers 0 to 19 are built from the position only. Numbers 20 to 23
                    // (identifier, integer, real number, blank) also carry the matched characters,
                    // taken as the first accept_length characters of text.
                    switch(accept_token)
                    {
                    case 0:
                        {
                            Token token = new0(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 1:
                        {
                            Token token = new1(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 2:
                        {
                            Token token = new2(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 3:
                        {
                            Token token = new3(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 4:
                        {
                            Token token = new4(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 5:
                        {
                            Token token = new5(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 6:
                        {
                            Token token = new6(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 7:
                        {
                            Token token = new7(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 8:
                        {
                            Token token = new8(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 9:
                        {
                            Token token = new9(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 10:
                        {
                            Token token = new10(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 11:
                        {
                            Token token = new11(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 12:
                        {
                            Token token = new12(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 13:
                        {
                            Token token = new13(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 14:
                        {
                            Token token = new14(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 15:
                        {
                            Token token = new15(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 16:
                        {
                            Token token = new16(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 17:
                        {
                            Token token = new17(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 18:
                        {
                            Token token = new18(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 19:
                        {
                            Token token = new19(
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 20:
                        {
                            Token token = new20(
                                getText(accept_length),
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 21:
                        {
                            Token token = new21(
                                getText(accept_length),
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 22:
                        {
                            Token token = new22(
                                getText(accept_length),
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    case 23:
                        {
                            Token token = new23(
                                getText(accept_length),
                                start_line + 1,
                                start_pos + 1);
                            pushBack(accept_length);
                            pos = accept_pos;
                            line = accept_line;
                            return token;
                        }
                    }
                }
                else
                {
                    // Nothing was accepted. If characters were read, they form no token and the
                    // error names the start position and everything read; if nothing was read,
                    // input has ended.
                    if(text.length() > 0)
                    {
                        throw new LexerException(
                            "[" + (start_line + 1) + "," + (start_pos + 1) + "]" +
                            " Unknown token: " + text);
                    }
                    else
                    {
                        // The EOF token is positioned where this scan began, just past the last
                        // token.
                        EOF token = new EOF(
                            start_line + 1,
                            start_pos + 1);
                        return token;
                    }
                }
            }
        }
    }

    /**
     * Factories that turn token numbers from the accept table into token objects; getToken calls
     * the one matching accept_token.
     */
    Token new0(int line, int pos) { return new THierarchy(line, pos); }
    Token new1(int line, int pos) { return new TRoot(line, pos); }
    Token new2(int line, int pos) { return new TOffset(line, pos); }
    Token new3(int line, int pos) { return new TChannels(line, pos); }
    Token new4(int line, int pos) { return new TJoint(line, pos); }
    Token new5(int line, int pos) { return new TXPosition(line, pos); }
    Token new6(int line, int pos) { return new TYPosition(line, pos); }
    Token new7(int line, int pos) { return new TZPosition(line, pos); }
    Token new8(int line, int pos) { return new TXRotation(line, pos); }
    Token new9(int line, int pos) { return new TYRotation(line, pos); }
    Token new10(int line, int pos) { return new TZRotation(line, pos); }
    Token new11(int line, int pos) { return new TXScale(line, pos); }
    Token new12(int line, int pos) { return new TYScale(line, pos); }
    Token new13(int line, int pos) { return new TZScale(line, pos); }
    Token new14(int line, int pos) { return new TEndSite(line, pos); }
    Token new15(int line, int pos) { return new TLBrace(line, pos); }
    Token new16(int line, int pos) { return new TRBrace(line, pos); }
    Token new17(int line, int pos) { return new TMotion(line, pos); }
    Token new18(int line, int pos) { return new TFrames(line, pos); }
    Token new19(int line, int pos) { return new TFrameTime(line, pos); }
    Token new20(String text, int line, int pos) { return new TIdentifier(text, line, pos); }
    Token new21(String text, int line, int pos) { return new TInteger(text, line, pos); }
    Token new22(String text, int line, int pos) { return new TRealNumber(text, line, pos); }
    Token new23(String text, int line, int pos) { return new TBlank(text, line, pos); }

    /**
     * Returns -1 once the reader has reported end of input, and does not read it again until
     * pushBack or unread clears eof.
     */
    private int getChar() throws IOException
    {
        if(eof)
        {
            return -1;
        }

        int result = in.read();

        if(result == -1)
        {
            eof = true;
        }

        return result;
    }

    /**
     * Unreads the characters of text from index acceptLength to the end, last one first, so the
     * reader returns them in their original order. For text "abcde" with acceptLength 3, it
     * unreads 'e' then 'd', and the next reads give "de".
     */
    private void pushBack(int acceptLength) throws IOException
    {
        int length = text.length();
        for(int i = length - 1; i >= acceptLength; i--)
        {
            // Inside the loop, so eof is cleared only when something is actually pushed back; with
            // nothing to unread, a reached end stays sticky.
            eof = false;

            in.unread(text.charAt(i));
        }
    }

    /**
     * Pushes a whole token's text back onto the reader and moves line and pos back to that token's
     * start, converting its 1-based position to the 0-based counters. The token buffer is left
     * unchanged.
     */
    protected void unread(Token token) throws IOException
    {
        String text = token.getText();
        int length = text.length();

        for(int i = length - 1; i >= 0; i--)
        {
            eof = false;

            in.unread(text.charAt(i));
        }

        pos = token.getPos() - 1;
        line = token.getLine() - 1;
    }

    /**
     * Copies the first acceptLength characters of text, which is the matched token without the
     * characters read past it.
     */
    private String getText(int acceptLength)
    {
        StringBuffer s = new StringBuffer(acceptLength);
        for(int i = 0; i < acceptLength; i++)
        {
            s.append(text.charAt(i));
        }

        return s.toString();
    }

    /**
     * Static, so the tables are loaded once per class. Indexed as [lexer state][DFA
     * state][range][low, high, next].
     */
    private static int[][][][] gotoTable;

    /**
     * Indexed as [lexer state][DFA state]; each value is a token number or -1.
     */
    private static int[][] accept;

    /**
     * The lexer state id selects the table row. Only INITIAL exists, and the constructor is
     * private, so no other state can be created outside this class.
     */
    public static class State
    {
        public final static State INITIAL = new State(0);

        private int id;

        private State(int id)
        {
            this.id = id;
        }

        public int id()
        {
            return id;
        }
    }
}
