// Stand-in for the ad SDK that the plug-in wraps (an ad service; no registry serves it): a plain loaded
// feed ad that the host fills, with only the members that the plug-in calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** A loaded native ad: the host fills its fields as a load would. */
public class TTNativeAd {
    public String title;
    public String description;
    public String buttonText;
    public TTImage icon;
    public List<TTImage> imageList;
    public int imageMode;
    public int interactionType;
    public TTImage videoCoverImage;
    public DownloadStatusController downloadStatusController;
    public TTAppDownloadListener downloadListener;
    private final Context context;
    private View adView;

    public TTNativeAd(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public TTImage getIcon() {
        return icon;
    }

    public List<TTImage> getImageList() {
        return imageList;
    }

    public int getImageMode() {
        return imageMode;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public TTImage getVideoCoverImage() {
        return videoCoverImage;
    }

    public DownloadStatusController getDownloadStatusController() {
        return downloadStatusController;
    }

    /** The SDK's own view of the ad, made once. */
    public View getAdView() {
        if (adView == null) {
            adView = new View(context);
        }
        return adView;
    }

    /**
     * A click on a click view or a creative view goes to the listener; the ad's exposure is reported
     * when the views are registered.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        // Reported at once on registering; the SDK reports onAdShow only when the ad is visible on
        // screen.
        listener.onAdShow(this);
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        // Only stored; nothing here calls it.
        this.downloadListener = downloadListener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    /** Pauses or resumes the ad's app download. */
    public interface DownloadStatusController {
        void changeDownloadStatus();
    }
}
