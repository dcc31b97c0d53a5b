/*
 * Keeps one shared session that records the latest trade number and status, then calls each
 * registered monitor in the order it was added. The two stored values are static, so getTradeNo
 * and getTradeStatus return whatever the last onResponse call wrote, or null before any response.
 */
package com.chinaums.pppay.app;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 支付会话：保存最近一次响应的订单号与交易状态，并通知已注册的监听
 */
public final class PaySession {
    private static final PaySession INSTANCE = new PaySession();
    private static volatile String tradeNo;
    private static volatile String tradeStatus;
    private final CopyOnWriteArrayList<Monitor> monitors = new CopyOnWriteArrayList<Monitor>();

    private PaySession() {
    }

    public static PaySession getInstance() {
        return INSTANCE;
    }

    public static String getTradeNo() {
        return tradeNo;
    }

    public static String getTradeStatus() {
        return tradeStatus;
    }

    public void addMonitor(Monitor monitor) {
        monitors.add(monitor);
    }

    public void clearMonitor() {
        monitors.clear();
    }

    /**
     * 收到支付响应：保存订单号与交易状态后通知每个监听
     */
    public void onResponse(String tradeNo, String tradeStatus) {
        // The values are stored before the loop so a monitor that reads getTradeNo or
        // getTradeStatus from its callback sees this response's values.
        PaySession.tradeNo = tradeNo;
        PaySession.tradeStatus = tradeStatus;
        for (Monitor each : monitors) {
            each.onResponse();
        }
    }

    public interface SessionListener {
        void onResponse();
    }
}
