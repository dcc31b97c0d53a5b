/*
 * Names a state machine state by an integer id, and carries one transition as a from id, a to id
 * and the payload that caused it.
 */
package com.chinaums.pppay.statemachine;

/**
 * 状态机中的一个状态，以id区分
 */
public class State {
    private final int id;

    public State(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * 一次状态转换：原状态id、目标状态id与驱动转换的信号负载
     */
    public static final class Change {
        public final int from;
        public final int to;
        public final Object load;

        public Change(int from, int to, Object load) {
            this.from = from;
            this.to = to;
            this.load = load;
        }
    }
}
