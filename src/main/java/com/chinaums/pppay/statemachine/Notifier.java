/*
 * Sends a payload to every added listener in the order they were added. A listener added twice is
 * called twice, and with no listeners a dispatch does nothing.
 */
package com.chinaums.pppay.statemachine;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 信号主体：把每个信号负载分发给已注册的监听者
 */
public class Notifier {
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public final void addListener(Listener listener) {
        listeners.add(listener);
    }

    public final void dispatch(Object load) {
        for (Listener each : listeners) {
            each.onSignal(load);
        }
    }

    public interface Listener {
        void onSignal(Object load);
    }
}
