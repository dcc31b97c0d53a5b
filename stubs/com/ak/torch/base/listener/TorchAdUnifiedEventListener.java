// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.base.listener;

/** The app's listener for a unified ad's click and exposure. */
public interface TorchAdUnifiedEventListener<T> {
    void onAdClick(T info);

    void onAdExposure(T info);
}
