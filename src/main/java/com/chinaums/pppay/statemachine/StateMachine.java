/*
 * Drives a single current State through registered from/to transitions, each fired by a Notifier
 * signal. Every accepted move is re-announced on the public notifier as a State.Change. States are
 * compared only by getId(). initialize or setCurrent must set a state before any trigger fires,
 * because the transition listener reads current.getId() without a check.
 */
package com.chinaums.pppay.statemachine;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 状态机实现类
 * 通过状态转换通知提供观察者的状态变换通知能力
 * 通过转换信号输入提供信号驱动状态转换
 *
 */
public final class StateMachine {

    private State current = null;
    /**
     * Makes initialize a one-shot call, so later calls cannot reset the state; setCurrent ignores
     * this flag.
     */
    private boolean initialized = false;
    private ArrayList<State> observers = new ArrayList<State>();
    private ArrayList<Transition> transitions = new ArrayList<Transition>();
    public Notifier notifier = new Notifier();

    /**
     * 初始化状态机模型，仅首次调用生效
     */
    public final void initialize(State init) {
        if(!this.initialized) {
            this.current = init;
            this.initialized = true;
        }
    }

    /**
     * 添加状态转换逻辑
     *
     * @param trigger       驱动负载的信号主体
     * @param from          转换原状态
     * @param to            转换目标状态
     */
    public final void addTransition(final Notifier trigger, final State from, final State to) {
        // Only the first registration of a given from/to id pair attaches a listener; a later call
        // for the same pair is ignored entirely, even with a different trigger.
        if(!hasTransition(from, to)) {
            transitions.add(new Transition(from, to));
            // Example: with A→B registered on trigger T and current A, a signal on T sets current
            // to B and dispatches Change(A, B, load). A second signal finds current already B and
            // does nothing.
            trigger.addListener(new Notifier.Listener() {
                @Override
                public void onSignal(Object load) {
                    // 如果当前状态已是目标状态，则忽略
                    // 如果当前状态等于状态转换前，且状态机内存在对应的状态转换，则可以变成状态转换目标状态
                    if (current.getId() != to.getId() && current.getId() == from.getId() && hasTransition(from, to)) {
                        // 更新当前状态
                        current = to;
                        // 通知转换与转换对应的信号
                        notifier.dispatch(new State.Change(from.getId(), to.getId(), load));
                    }
                }
            });
        }
    }

    /**
     * 获取当前的状态
     */
    public final State getCurrent() {
        return this.current;
    }

    /**
     * 观察者添加方法
     */
    public final void addObserver(State observer) {
        if(observers.indexOf(observer) < 0) {
            observers.add(observer);
        }
    }

    /**
     * 强制设置当前状态
     */
    public final void setCurrent(State current) {
        // Skips the transition rules and dispatches no Change, even when the state really changes.
        this.current = current;
    }

    /**
     * 判断是否已经存在状态转换
     */
    private boolean hasTransition(State from, State to) {
        for(ListIterator<Transition> it = transitions.listIterator(); it.hasNext();) {
            Transition each = it.next();
            if(each.from.getId() == from.getId() && each.to.getId() == to.getId()) {
                return true;
            }
        }
        return false;
    }

    private final class Transition {
        public State from;
        public State to;

        public Transition(State from, State to) {
            this.from = from;
            this.to = to;
        }
    }

}
