// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.base.util;

import android.view.View;

import com.ak.base.log.Logger;

public final class AkInsertViewUtil {
    private AkInsertViewUtil() {
    }

    /** Marks the root view with the ad source that fills it. */
    public static void insert(View rootView, int sourceId) {
        rootView.setTag(sourceId);
        Logger.log("ad source " + sourceId + " inserted into " + rootView.getClass().getSimpleName());
    }
}
