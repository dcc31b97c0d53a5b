package com.chinaums.pppay.timeout;

import android.content.Context;
import android.os.Handler;

import com.chinaums.pppay.app.Monitor;
import com.chinaums.pppay.app.PaySession;
import com.chinaums.pppay.util.Common;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 超时监测哨兵，接收启动信号后，启动超时计时，计时超时后通过monitor构件对比是否已经收到内部消息，
 * 如未收到，则发送超时消息。
 */
public final class TimeoutGuard {
    private Context context;
    Timer timer; // 超时计时器
    private Monitor monitor; // 内部消息监听

    private long delay; // 超时时间
    Handler handler; // 处理结果消息所需的Handler
    volatile boolean responded; // 是否已收到内部消息的标志

    private TimeoutGuard(Context ctx) {
        this.responded = false;
        this.monitor = new Monitor(new PaySession.SessionListener() {
            @Override
            public synchronized void onResponse() {
                // 收到内部消息，等同于有响应
                TimeoutGuard.this.responded = true;
                // Without a handler the flag is still set, so the later timer run sends nothing.
                if (handler != null) {
                    // 有响应数据则发送9010，否则发送9011
                    if (Common.isNullOrEmpty(PaySession.getTradeNo())
                            || Common.isNullOrEmpty(PaySession.getTradeStatus())) {
                        handler.sendEmptyMessage(9011);
                    } else {
                        handler.sendEmptyMessage(9010);
                    }
                }
            }
        });
        this.context = ctx;
    }

    /**
     * These constructors are private, so every instance gets its handler and delay through the
     * public three-argument constructor.
     */
    private TimeoutGuard(Context ctx, long delay) {
        this(ctx);
        this.delay = delay;
    }

    public TimeoutGuard(Context ctx, Handler handler, long delay) {
        this(ctx, delay);
        this.handler = handler;
    }

    /**
     * 启动超时计时，并重置内部消息
     */
    public final void start() {
        // 注册消息监听
        PaySession.getInstance().addMonitor(monitor);
        // Every call registers the monitor again, but a timer is created only when none is
        // pending. A repeated start before expiry only resets the flag and keeps the original
        // deadline.
        // Cleared so that a response from an earlier round does not block the 9012 message of this
        // round.
        this.responded = false;
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    // responded is set true only by the monitor's onResponse. If it is still false
                    // when the delay expires, no response arrived in time.
                    if (!responded) {
                        if (handler != null) {
                            handler.sendEmptyMessage(9012);
                        }
                        responded = false;
                    }
                    // The timer nulls itself after firing, so the next start() can schedule a new
                    // one. The monitor is cleared here and not in onResponse, so it stays
                    // registered until the delay ends.
                    if (timer != null) {
                        // 清除内部消息监听
                        PaySession.getInstance().clearMonitor();
                        timer.cancel();
                        timer = null;
                    }
                }
            }, delay);
        }
    }

}
