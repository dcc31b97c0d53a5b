// Stand-in for the face verification SDK (an identity check with a licence; no registry serves it):
// login fails in domain "WBFaceErrorDomainParams" when an input field is empty, and otherwise always
// refuses the licence. No key is made and nothing lets it pass.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Checks the "inputData" of the bundle, then the licence, which is always refused here. */
    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        InputData input = (InputData) data.getSerializable("inputData");
        String[][] fields = {{"faceId", input.faceId}, {"orderNo", input.orderNo}, {"appId", input.appId},
                {"version", input.version}, {"nonce", input.nonce}, {"userId", input.userId},
                {"sign", input.sign}, {"keyLicence", input.keyLicence}};
        for (String[] field : fields) {
            if (field[1] == null || field[1].isEmpty()) {
                listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000",
                        "传入参数有误", field[0] + " is empty"));
                return;
            }
        }
        listener.onLoginFailed(licenceRefused());
    }

    /** Never reached after a login, since none succeeds; a verification without one fails. */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        // No camera screen opens; the failure comes back at once.
        listener.onFinish(new WbFaceVerifyResult(licenceRefused()));
    }

    private static WbFaceError licenceRefused() {
        return new WbFaceError("WBFaceErrorDomainLicence", "12000", "licence refused",
                "no face verification licence is valid on this stand-in");
    }

    public static class InputData implements Serializable {
        final String faceId, orderNo, appId, version, nonce, userId, sign, keyLicence;
        final FaceVerifyStatus.Mode mode;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce,
                         String userId, String sign, FaceVerifyStatus.Mode mode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.keyLicence = keyLicence;
        }
    }
}
