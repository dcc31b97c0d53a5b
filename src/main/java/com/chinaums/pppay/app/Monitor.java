/*
 * Wraps a payment-session listener so the session can pass each received response on to it.
 */
package com.chinaums.pppay.app;

/**
 * 内部消息监听：支付会话收到响应时通知其监听者
 */
public final class Monitor {
    private final PaySession.SessionListener listener;

    public Monitor(PaySession.SessionListener listener) {
        this.listener = listener;
    }

    void onResponse() {
        listener.onResponse();
    }
}
