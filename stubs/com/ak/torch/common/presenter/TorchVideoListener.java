// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.common.presenter;

/** The app's listener for an ad's video. */
public interface TorchVideoListener<T> {
    void onVideoLoaded(T ad);

    void onVideoError(T ad, int code, String message);

    void onVideoStart(T ad);

    void onVideoPause(T ad);

    void onVideoResume(T ad);

    void onVideoEnd(T ad);
}
