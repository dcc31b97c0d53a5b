// Stand-in for the unified pay SDK (billing, no registry serves it): no payment app runs here, so every
// request is answered unpaid; only a caller of deliverResult, such as a test, can give another answer.
package com.chinaums.pppay.unify;

import android.content.Context;

/** One plugin per process; the result of a payment comes back through its one listener. */
public class UnifyPayPlugin {
    public static final String UNPAID = "1000";
    private static UnifyPayPlugin instance;
    private UnifyPayListener listener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        // The listener runs before this returns; the SDK answers after payment.
        deliverResult(UNPAID, "no payment app for channel " + request.payChannel + ": unpaid");
    }

    /** What the payment app's return would call; the listener set last receives it. */
    public void deliverResult(String resultCode, String resultInfo) {
        if (listener != null) {
            listener.onResult(resultCode, resultInfo);
        }
    }
}
