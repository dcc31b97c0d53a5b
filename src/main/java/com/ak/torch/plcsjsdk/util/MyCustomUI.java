/*
 * Bridges the ad SDK's custom-UI callbacks to the host: dialog requests are wrapped as a
 * TorchAdDialog and handed to the handler from Core.b().d(), and file URIs come from the provider
 * in b.j.
 */
package com.ak.torch.plcsjsdk.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.ak.torch.base.config.b;
import com.ak.torch.core.Core;
import com.ak.torch.core.view.TorchCustomUI;
import com.bytedance.sdk.openadsdk.TTCustomUI;

import java.io.File;

public class MyCustomUI implements TTCustomUI {

    @Override
    public boolean showDialog(final TTCustomUI.DialogInfo info) {
        // With no handler from Core.b().d(), false reports that no dialog was shown.
        if (Core.b().d() != null) {
            TorchCustomUI.TorchAdDialog dialog = new TorchCustomUI.TorchAdDialog(info.mTitle, info.mMessage, info.mCancelableOnTouchOutside, new DialogButtonListener(info));
            return Core.b().d().showDialog(dialog);
        } else {
            return false;
        }
    }

    @Override
    public Uri getCustomUriForFile(Context context, String packageName, File file) {
        if (file == null) {
            return null;
        }
        // Below Android N (API 24), or when b.j is null, no custom URI is given.
        if (b.j != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return b.j.getUriForFile(file);
        }
        return null;
    }
}
