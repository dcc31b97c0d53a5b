/*
 * Exposes one Weex JS method that routes a payment request by its "type" field to one of three
 * flows. The Alipay and default flows register a listener on the UnifyPayPlugin instance for the
 * context, and that listener sends the result code back to JS through the callback. The WeChat
 * flow opens a mini program at a path taken from payData and never calls the callback. The module
 * keeps no state of its own between calls.
 */
package com.gartano.netpay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

public class NetPayWXModule extends WXSDKEngine.DestroyableModule {
    private static final String WECHAT_TYPE = "WECHAT";
    private static final String ALIPAY_TYPE = "ALIPAY";
    private static final String CLOUD_TYPE = "UNIONPAY";
    private static final String TAG = "netpay";

    @JSMethod(uiThread = true)
    public void show(JSONObject appPayRequest, JSCallback jsCallback) {
        // Nothing happens unless the Weex context is an Activity; otherwise the request is dropped
        // and jsCallback never fires.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            // Any type other than ALIPAY or WECHAT, including a missing one, falls through to
            // payCloudQuickPay.
            String type = appPayRequest.getString("type");
            if (ALIPAY_TYPE.equals(type)) {
                // Alipay gets the whole request because payAliPay reads payData as a string
                // itself, while the other flows get the payData object.
                payAliPay(appPayRequest, jsCallback, mWXSDKInstance.getContext());
            } else if (WECHAT_TYPE.equals(type)) {
                JSONObject payData = appPayRequest.getJSONObject("payData");
                payWX(payData, jsCallback, mWXSDKInstance.getContext());
            } else {
                JSONObject payData = appPayRequest.getJSONObject("payData");
                payCloudQuickPay(payData, jsCallback, mWXSDKInstance.getContext());
            }
        }
    }

    //云闪付
    private void payCloudQuickPay(JSONObject payData, final JSCallback jsCallback, Context context) {
        try {
            Log.i(TAG, "pay");
            Log.i(TAG, "msg");
            // If payData is null this throws, and the catch below only logs, so jsCallback is
            // never invoked.
            String tn = payData.getString("tn");
            Log.i(TAG, "云闪付支付 tn = " + tn);
            // The listener is set before the payment starts so the result reaches this request's
            // callback, and it replaces any listener set by an earlier request; JS receives an
            // object holding only "code".
            UnifyPayPlugin.getInstance(context).setListener(new UnifyPayListener() {
                @Override
                public void onResult(String resultCode, String resultInfo) {
                    Log.i(TAG, "resultCode = " + resultCode);
                    Log.i(TAG, "msg = " + resultInfo);
                    if ("0000".equals(resultCode)) {
                        JSONObject result = new JSONObject();
                        result.put("code", resultCode);
                        jsCallback.invoke(result);
                    } else {
                        JSONObject result = new JSONObject();
                        result.put("code", resultCode);
                        jsCallback.invoke(result);
                    }
                }
            });

            UPPayAssistEx.startPay(context, null, null, tn, "00");
        } catch (Exception e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
        }
    }

    //支付宝
    private void payAliPay(JSONObject appPayRequest, final JSCallback jsCallback, Context context) {
        UnifyPayPlugin instance = UnifyPayPlugin.getInstance(context);
        // The listener must be in place before sendPayRequest, or the result of this request would
        // go to whatever listener was set before.
        instance.setListener(new UnifyPayListener() {

            @Override
            public void onResult(String resultCode, String resultInfo) {
                Log.i(TAG, "resultCode = " + resultCode);
                Log.i(TAG, "msg = " + resultInfo);

                if ("0000".equals(resultCode)) {
                    JSONObject result = new JSONObject();
                    result.put("code", resultCode);
                    jsCallback.invoke(result);
                } else {
                    JSONObject result = new JSONObject();
                    result.put("code", resultCode);
                    jsCallback.invoke(result);
                }
            }
        });
        UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
        unifyPayRequest.payChannel = "02";
        // Reading payData with getString hands the plugin its text form rather than the nested
        // object.
        unifyPayRequest.payData = appPayRequest.getString("payData");
        instance.sendPayRequest(unifyPayRequest);
    }

    //微信
    private void payWX(JSONObject payData, final JSCallback jsCallback, Context context) {
        String appId = "YOUR_WECHAT_APP_ID";
        // A fresh API handle is made on each call; the request opens the release build of the mini
        // program at the path from payData "url".
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = payData.getString("url");
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Override
    public void destroy() {

    }


}
