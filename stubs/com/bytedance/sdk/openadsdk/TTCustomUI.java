// Stand-in for the ad SDK that the plug-in wraps (an ad service; no registry serves it): a plain loaded
// feed ad that the host fills, with only the members that the plug-in calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** The app's hooks for the SDK's dialogs and file URIs. */
public interface TTCustomUI {
    boolean showDialog(DialogInfo info);

    Uri getCustomUriForFile(Context context, String packageName, File file);

    /** A dialog that the SDK asks for; the user's answer goes back through its listener. */
    class DialogInfo {
        public final String mTitle;
        public final String mMessage;
        public final boolean mCancelableOnTouchOutside;
        public final Listener mListener;

        public DialogInfo(String title, String message, boolean cancelableOnTouchOutside, Listener listener) {
            this.mTitle = title;
            this.mMessage = message;
            this.mCancelableOnTouchOutside = cancelableOnTouchOutside;
            this.mListener = listener;
        }

        public interface Listener {
            void onPositiveBtnClick();

            void onNegativeBtnClick();

            void onCancel();
        }
    }
}
