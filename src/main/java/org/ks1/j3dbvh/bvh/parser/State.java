/*
 * One parse stack slot: an automaton state and the node shifted or built there.
 */
package org.ks1.j3dbvh.bvh.parser;

final class State
{
    int state;
    Object node;

    State(int state, Object node)
    {
        this.state = state;
        this.node = node;
    }
}
