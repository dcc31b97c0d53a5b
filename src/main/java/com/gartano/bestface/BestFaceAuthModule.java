/*
 * Exposes a script-callable show method that runs face verification in two stages: a server
 * request obtains a face id, then the face SDK logs in with that id and runs the live check. show
 * copies the caller's parameters into instance fields that getFaceId and openCloudFaceService read
 * later, so show must run first on each attempt. One progress dialog spans both stages. Final
 * outcomes reach the script side only as "success" or "fail" module events; failures before SDK
 * login only log and toast.
 */
package com.gartano.bestface;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.tencent.cloud.huiyansdkface.wehttp2.WeLog;
import com.tencent.cloud.huiyansdkface.wehttp2.WeOkHttp;
import com.tencent.cloud.huiyansdkface.wehttp2.WeReq;

import io.dcloud.feature.uniapp.common.UniModule;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BestFaceAuthModule extends UniModule {
    private static final String TAG = "best-face-auth";

    /**
     * appId is sent both as the app id of the face-id request and in the SDK input data;
     * keyLicence goes only into the SDK input data.
     */
    private static final String appId = "YOUR_WEBANK_APP_ID";
    private static final String keyLicence = "YOUR_KEY_LICENCE";
    /**
     * Each show call overwrites these fields, and the request and SDK callbacks read them later. A
     * second show before the first finishes therefore changes the values the first attempt uses.
     */
    private String userId;
    private String idCard;
    private String name;
    private String orderNo;
    private String nonce;
    private String faceAuthSign;
    // my okHttp for app method.
    private WeOkHttp myOkHttp = new WeOkHttp();

    /**
     * initProgress recreates this on each show, dismissing the old instance first so no earlier
     * spinner stays on screen.
     */
    private ProgressDialog progressDlg;

    @JSMethod
    public void show(JSONObject authParams, JSCallback jsCallback) {
        // Only an Activity context proceeds; otherwise the call returns with no event or toast.
        if(mWXSDKInstance.getContext() instanceof Activity){
            // Script-side keys differ from the field names: randomStr fills nonce, for example. A
            // missing key leaves its field null.
            userId = authParams.getString("webankUserId");
            idCard = authParams.getString("idCard");
            name = authParams.getString("name");
            orderNo = authParams.getString("orderNo");
            nonce = authParams.getString("randomStr");
            faceAuthSign = authParams.getString("faceAuthSign");

            // 初始化
            initHttp();
            // Must run before getFaceId, whose onStart callback calls progressDlg.show().
            initProgress();

            // 开始调用
            getFaceId(FaceVerifyStatus.Mode.GRADE);
        }
    }

    /**
     * 初始化Http组件
     */
    private void initHttp() {
        myOkHttp.config().timeout(20, 20, 20).log(WeLog.Level.BODY);
    }

    /**
     * 初始化进度条
     */
    private void initProgress() {
        if (progressDlg != null) {
            progressDlg.dismiss();
        }
        // Both branches build the same dialog; below that API level the background is also forced
        // to the inverse style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            progressDlg = new ProgressDialog(mWXSDKInstance.getContext());
        } else {
            progressDlg = new ProgressDialog(mWXSDKInstance.getContext());
            progressDlg.setInverseBackgroundForced(true);
        }
        progressDlg.setMessage("加载中...");
        progressDlg.setIndeterminate(true);
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setCancelable(true);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // This later call overrides the setCancelable(true) above, so the back key cannot dismiss
        // the spinner; only the code paths that call dismiss close it.
        progressDlg.setCancelable(false);
    }

    /**
     * mode plays no part in the request itself; it is passed through to the SDK input data in
     * openCloudFaceService.
     */
    public void getFaceId(final FaceVerifyStatus.Mode mode) {
        Log.d(TAG, "start getFaceId");
        String getFaceidUrl = "https://idasc.webank.com/api/server/getfaceid";
        Log.d(TAG, "get faceId url=" + getFaceidUrl);

        //此步骤进行获取faceId权限检查，返回权限验证码
        GetFaceId.GetFaceIdParam param = new GetFaceId.GetFaceIdParam();
        // The request is signed with the caller-supplied faceAuthSign. name and idNo are added
        // below, matching the idCard compareType later given to the SDK.
        param.orderNo = orderNo;
        param.webankAppId = appId;  //申请的appid
        param.version = "1.0.0";
        param.userId = userId;
        param.sign = faceAuthSign;

        Log.d(TAG, "身份证对比" + getFaceidUrl);

        param.name = name;
        param.idNo = idCard;


        //获取faceId
        GetFaceId.requestExec(myOkHttp, getFaceidUrl, param, new WeReq.Callback<GetFaceId.GetFaceIdResponse>() {
            @Override
            public void onStart(WeReq req) {
                progressDlg.show();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailed(WeReq req, WeReq.ErrType errType, int errCode,
                                 String msg, IOException e) {
                // Network-level failures dismiss the spinner and toast the error code and message,
                // but fire no module event.
                progressDlg.dismiss();
                Log.d(TAG, "faceId请求失败:" + "code=" + errCode + ",message=" + msg);
                Toast.makeText(mWXSDKInstance.getContext(),
                        "登录异常(faceId请求失败:code=" + errCode + ",message=" + msg + ")",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(WeReq req, GetFaceId.GetFaceIdResponse response) {
                // Only a non-null response with code "0", a non-null result and a non-empty faceId
                // proceeds to the SDK. Each failure branch dismisses, logs and toasts, with no
                // event.
                if (response != null) {
                    String code = response.code;
                    String msg = response.msg;
                    if (code.equals("0")) {
                        if (response.result != null) {
                            String faceId = response.result.faceId;
                            if (!TextUtils.isEmpty(faceId)) {
                                Log.d(TAG, "faceId请求成功:" + faceId);
                                //拉起微众Sdk
                                openCloudFaceService(mode, appId, orderNo,
                                        faceAuthSign, faceId);
                            } else {
                                progressDlg.dismiss();
                                Log.e(TAG, "faceId为空");
                                Toast.makeText(mWXSDKInstance.getContext(), "登录异常(faceId为空)", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            progressDlg.dismiss();
                            Log.e(TAG, "faceId请求失败:getFaceIdResponse result is null.");
                            Toast.makeText(mWXSDKInstance.getContext(), "登录异常(faceId请求失败:getFaceIdResponse result is null)", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressDlg.dismiss();
                        Log.e(TAG, "faceId请求失败:" + "code=" + code + "msg=" + msg);
                        Toast.makeText(mWXSDKInstance.getContext(),
                                "登录异常(faceId请求失败:code=" + code + "msg=" + msg + ")",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressDlg.dismiss();
                    Log.e(TAG, "faceId请求失败:getFaceIdResponse is null.");
                    Toast.makeText(mWXSDKInstance.getContext(), "登录异常(faceId请求失败:getFaceIdResponse is null)", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The appId and orderNo parameters shadow the fields of the same name, while nonce, userId and
     * keyLicence come from fields set by show.
     */
    public void openCloudFaceService(FaceVerifyStatus.Mode mode, final String appId, final String orderNo,
                                     String faceAuthSign, final String faceId) {

        Bundle bundle = new Bundle();
        // InputData takes the face id, order number, app id, version, nonce, user id, sign, mode
        // and licence by position, so swapping arguments silently sends wrong values.
        bundle.putSerializable("inputData",
                new WbCloudFaceVerifySdk.InputData(faceId, orderNo, appId,
                        "1.0.0", nonce, userId, faceAuthSign, mode,
                        keyLicence));
        // These flags set up the SDK: success and fail pages shown, black color mode, video upload
        // and voice prompts on, and compareType idCard.
        bundle.putBoolean("showSuccessPage", true);
        bundle.putBoolean("showFailPage", true);
        bundle.putString("colorMode", "black");
        bundle.putBoolean("videoUpload", true);
        //支持播放语音
        bundle.putBoolean("playVoice",true);
        bundle.putString("compareType", "idCard");

        // 调用刷脸SDK
        WbCloudFaceVerifySdk.getInstance().initSdk(mWXSDKInstance.getContext(), bundle, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                Log.i(TAG, "onLoginSuccess");
                // Login success ends the spinner's span, and verification is started at once from
                // this callback with the same context.
                progressDlg.dismiss();

                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mWXSDKInstance.getContext(), new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        if (result != null) {
                            if (result.isSuccess()) {

                                // On success the script receives the result's sign, liveRate and
                                // similarity as the payload of a "success" event.
                                Map<String, Object> fireData = new HashMap<>();
                                fireData.put("sign", result.getSign());
                                fireData.put("liveRate", result.getLiveRate());
                                fireData.put("similarity", result.getSimilarity());

                                mWXSDKInstance.fireModuleEvent("success", BestFaceAuthModule.this, fireData);

                                Log.d(TAG, "刷脸成功! "
                                        + "liveRate=" + result.getLiveRate()
                                        + "; similarity=" + result.getSimilarity());
                            } else {
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    Log.d(TAG, "刷脸失败！" + "domain=" + error.getDomain()
                                            + " ;code= " + error.getCode()
                                            + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                                    // A compare-server error is only logged with its scores; it
                                    // still reaches the same "fail" event as every other error
                                    // domain.
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) { //人脸对比失败
                                        Log.d(TAG, "对比失败，" + "liveRate=" + result.getLiveRate()
                                                + "; similarity=" + result.getSimilarity());
                                    }

                                    Map<String, Object> fireData = new HashMap<>();
                                    fireData.put("desc", error.getDesc());
                                    fireData.put("code", error.getCode());
                                    fireData.put("reason", error.getReason());

                                    mWXSDKInstance.fireModuleEvent("fail", BestFaceAuthModule.this, fireData);

                                } else {
                                    // A failed result without an error object, or a null result,
                                    // fires no event, so the script side gets no outcome for that
                                    // attempt.
                                    Log.e(TAG, "sdk返回error为空！");
                                }
                            }
                        } else {
                            Log.e(TAG, "sdk返回结果为空！");
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                Log.i(TAG, "onLoginFailed!");
                // Login failure also ends the spinner. Every non-null error fires "fail" with
                // desc, code and reason; the two branches differ only in toast text.
                progressDlg.dismiss();
                //sdk返回错误--显示失败提示
                if (error != null) {
                    Log.d(TAG, "登录失败！" + "domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        //参数错误
                        Map<String, Object> fireData = new HashMap<>();
                        fireData.put("desc", error.getDesc());
                        fireData.put("code", error.getCode());
                        fireData.put("reason", error.getReason());

                        mWXSDKInstance.fireModuleEvent("fail", BestFaceAuthModule.this, fireData);

                        Toast.makeText(mWXSDKInstance.getContext(), "传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(mWXSDKInstance.getContext(), "登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();

                        Map<String, Object> fireData = new HashMap<>();
                        fireData.put("desc", error.getDesc());
                        fireData.put("code", error.getCode());
                        fireData.put("reason", error.getReason());

                        mWXSDKInstance.fireModuleEvent("fail", BestFaceAuthModule.this, fireData);
                    }
                } else {
                    // A null login error fires no event, leaving the script side without an
                    // outcome.
                    Log.e(TAG, "sdk返回error为空！");
                }
            }

        });

    }
}
