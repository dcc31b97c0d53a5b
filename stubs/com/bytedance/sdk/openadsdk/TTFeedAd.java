// Stand-in for the ad SDK that the plug-in wraps (an ad service; no registry serves it): a plain loaded
// feed ad that the host fills, with only the members that the plug-in calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** A loaded feed ad, which may carry a video. */
public class TTFeedAd extends TTNativeAd {
    public VideoAdListener videoAdListener;

    public TTFeedAd(Context context) {
        super(context);
    }

    /**
     * Only stored; unlike the SDK, nothing here calls it.
     */
    public void setVideoAdListener(VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onVideoAdComplete(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);
    }
}
