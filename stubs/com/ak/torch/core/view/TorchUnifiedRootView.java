// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.core.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.ak.base.log.Logger;
import com.ak.torch.core.ad.TorchUnifiedNativeAd;

/** The app's root view of a unified ad. */
public class TorchUnifiedRootView extends FrameLayout {
    public TorchUnifiedRootView(Context context) {
        super(context);
    }

    /** The core would watch this view for the ad's exposure; here it only logs the start. */
    public void startMonitor(TorchUnifiedNativeAd ad) {
        Logger.log("monitoring the root view of an ad from " + ad.getAdSource());
    }
}
