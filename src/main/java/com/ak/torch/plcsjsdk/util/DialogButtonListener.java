package com.ak.torch.plcsjsdk.util;

import com.ak.torch.core.view.TorchCustomUI;
import com.bytedance.sdk.openadsdk.TTCustomUI;

/**
 * Hands each press on the core's dialog back to the SDK dialog that asked for it.
 */
final class DialogButtonListener implements TorchCustomUI.DialogListener {
    /**
     * Fixed at construction, so every press goes back to the listener of this one dialog.
     * Positive, negative and cancel each map to the same-named SDK callback.
     */
    private final TTCustomUI.DialogInfo info;

    DialogButtonListener(TTCustomUI.DialogInfo info) {
        this.info = info;
    }

    @Override
    public void onPositiveClick() {
        info.mListener.onPositiveBtnClick();
    }

    @Override
    public void onNegativeClick() {
        info.mListener.onNegativeBtnClick();
    }

    @Override
    public void onCancel() {
        info.mListener.onCancel();
    }
}
