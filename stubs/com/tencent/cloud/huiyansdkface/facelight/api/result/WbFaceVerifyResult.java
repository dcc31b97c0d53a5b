// Stand-in for the face verification SDK (an identity check with a licence; no registry serves it):
// login fails in domain "WBFaceErrorDomainParams" when an input field is empty, and otherwise always
// refuses the licence. No key is made and nothing lets it pass.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

/** The outcome of a verification: only a failure with its error can come from this stand-in. */
public class WbFaceVerifyResult {
    private final WbFaceError error;

    public WbFaceVerifyResult(WbFaceError error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    /**
     * Always null here; the SDK fills these on success.
     */
    public String getSign() {
        return null;
    }

    public String getLiveRate() {
        return null;
    }

    public String getSimilarity() {
        return null;
    }

    public WbFaceError getError() {
        return error;
    }
}
