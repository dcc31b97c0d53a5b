/*
 * Application start hook for the plugin; onCreate takes no action.
 */
package com.gartano.netpay;

import android.app.Application;

import io.dcloud.weex.AppHookProxy;

public class NetPay_AppProxy implements AppHookProxy {
    @Override
    public void onCreate(Application application) {
    }
}
