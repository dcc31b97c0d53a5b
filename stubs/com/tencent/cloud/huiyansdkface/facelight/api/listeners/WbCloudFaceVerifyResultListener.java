// Stand-in for the face verification SDK (an identity check with a licence; no registry serves it):
// login fails in domain "WBFaceErrorDomainParams" when an input field is empty, and otherwise always
// refuses the licence. No key is made and nothing lets it pass.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
