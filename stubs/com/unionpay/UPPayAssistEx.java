// Stand-in for the UnionPay cloud quick pay SDK (billing, no registry serves it): no payment app runs
// here, so the payment is answered unpaid through the unified pay plugin's listener.
package com.unionpay;

import android.content.Context;

import com.chinaums.pppay.unify.UnifyPayPlugin;

public class UPPayAssistEx {
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        // Answers through UnifyPayPlugin's listener before returning; UnionPay returns it through
        // onActivityResult.
        UnifyPayPlugin.getInstance(context).deliverResult(UnifyPayPlugin.UNPAID,
                "no cloud quick pay app for tn " + tn + ": unpaid");
        return 0;
    }
}
