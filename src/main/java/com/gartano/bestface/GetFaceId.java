/*
 * Posts the parameter object, turned into JSON by fastjson, to the given URL through the WeOkHttp
 * client. The reply is parsed into GetFaceIdResponse before it goes to the callback. The reply's
 * code and msg sit at the top level, and the faceId sits under result.
 */
package com.gartano.bestface;

import com.alibaba.fastjson.JSON;
import com.tencent.cloud.huiyansdkface.wehttp2.WeOkHttp;
import com.tencent.cloud.huiyansdkface.wehttp2.WeReq;

/**
 * 获取faceId：把请求参数以JSON提交到getfaceid接口，解析应答后交给回调
 */
public class GetFaceId {

    public static class GetFaceIdParam {
        public String orderNo;
        public String webankAppId;
        public String version;
        public String userId;
        public String sign;
        public String name;
        public String idNo;
    }

    public static class GetFaceIdResponse {
        public String code;
        public String msg;
        public Result result;
    }

    public static class Result {
        public String faceId;
    }

    public static void requestExec(WeOkHttp myOkHttp, String url, GetFaceIdParam param,
                                   WeReq.Callback<GetFaceIdResponse> callback) {
        myOkHttp.post(url, JSON.toJSONString(param)).execute(GetFaceIdResponse.class, callback);
    }
}
