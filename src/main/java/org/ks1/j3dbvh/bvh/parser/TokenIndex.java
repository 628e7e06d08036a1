/*
 * Visitor that turns a token into a fixed integer code. Applying a token runs the matching case,
 * which stores the code in index, and the caller reads that field afterwards. The 24 handled token
 * classes get distinct codes 0 through 23: structure and channel keywords first, then the braces,
 * the motion-section keywords, the identifier and number literals, and EOF last.
 */
package org.ks1.j3dbvh.bvh.parser;

import org.ks1.j3dbvh.bvh.analysis.AnalysisAdapter;
import org.ks1.j3dbvh.bvh.node.EOF;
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

class TokenIndex extends AnalysisAdapter
{
    /**
     * Holds the result of the most recent apply. Only the cases below write it, since the adapter
     * superclass in another package cannot reach this package-private field, so a token with no
     * case here leaves the previous value in place.
     */
    int index;

    @Override
    public void caseTHierarchy(THierarchy node)
    {
        // Code 0 is also the field's default, so a fresh instance reads 0 before any apply.
        this.index = 0;
    }

    @Override
    public void caseTRoot(TRoot node)
    {
        this.index = 1;
    }

    @Override
    public void caseTOffset(TOffset node)
    {
        this.index = 2;
    }

    @Override
    public void caseTChannels(TChannels node)
    {
        this.index = 3;
    }

    @Override
    public void caseTJoint(TJoint node)
    {
        this.index = 4;
    }

    @Override
    public void caseTXPosition(TXPosition node)
    {
        // The channel keywords take 5 to 13: position, then rotation, then scale, each in X, Y, Z
        // order.
        this.index = 5;
    }

    @Override
    public void caseTYPosition(TYPosition node)
    {
        this.index = 6;
    }

    @Override
    public void caseTZPosition(TZPosition node)
    {
        this.index = 7;
    }

    @Override
    public void caseTXRotation(TXRotation node)
    {
        this.index = 8;
    }

    @Override
    public void caseTYRotation(TYRotation node)
    {
        this.index = 9;
    }

    @Override
    public void caseTZRotation(TZRotation node)
    {
        this.index = 10;
    }

    @Override
    public void caseTXScale(TXScale node)
    {
        this.index = 11;
    }

    @Override
    public void caseTYScale(TYScale node)
    {
        this.index = 12;
    }

    @Override
    public void caseTZScale(TZScale node)
    {
        this.index = 13;
    }

    @Override
    public void caseTEndSite(TEndSite node)
    {
        // End Site follows the channel keywords, and the braces take 15 and 16.
        this.index = 14;
    }

    @Override
    public void caseTLBrace(TLBrace node)
    {
        this.index = 15;
    }

    @Override
    public void caseTRBrace(TRBrace node)
    {
        this.index = 16;
    }

    @Override
    public void caseTMotion(TMotion node)
    {
        this.index = 17;
    }

    @Override
    public void caseTFrames(TFrames node)
    {
        this.index = 18;
    }

    @Override
    public void caseTFrameTime(TFrameTime node)
    {
        this.index = 19;
    }

    @Override
    public void caseTIdentifier(TIdentifier node)
    {
        this.index = 20;
    }

    @Override
    public void caseTInteger(TInteger node)
    {
        this.index = 21;
    }

    @Override
    public void caseTRealNumber(TRealNumber node)
    {
        this.index = 22;
    }

    @Override
    public void caseEOF(EOF node)
    {
        // EOF takes the last code, 23, one past the real-number literal.
        this.index = 23;
    }
}
