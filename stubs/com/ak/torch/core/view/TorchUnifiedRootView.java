// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.core.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.ak.torch.core.ad.TorchUnifiedNativeAd;

/** The app's root view of a unified ad; it keeps the ad that it shows. */
public class TorchUnifiedRootView extends FrameLayout {
    private TorchUnifiedNativeAd ad;

    public TorchUnifiedRootView(Context context) {
        super(context);
    }

    public void startMonitor(TorchUnifiedNativeAd ad) {
        this.ad = ad;
    }
}
