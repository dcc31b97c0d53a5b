// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.core.ad;

import android.view.View;

import com.ak.torch.base.bean.AdInfo;
import com.ak.torch.common.presenter.TorchVideoListener;
import com.ak.torch.core.view.TorchNativeMediaView;
import com.ak.torch.core.view.TorchUnifiedRootView;

import java.util.List;

/** A native ad that the app lays out itself and binds through a Builder of its views. */
public interface TorchUnifiedNativeAd {
    void onAdClosed();

    boolean hasVideo();

    void setBuilder(Builder builder);

    int getShowMode();

    String getTitle();

    String getIcon();

    int getCreativeType();

    List<String> getImages();

    String getDescription();

    String getCallToAction();

    int getActionType();

    AdInfo getTk();

    String getAdSourceSpaceId();

    String getTorchAdSpaceId();

    void setVideoListener(TorchVideoListener<TorchUnifiedNativeAd> videoListener);

    void destroy();

    int getZjs();

    int getAdSourceId();

    String getAdSource();

    /** The app's views for one ad; any but the root may be null. */
    class Builder {
        private final TorchUnifiedRootView rootView;
        private final View titleView, descriptionView, adSourceView, callToActionView, iconView, imageView;
        private final TorchNativeMediaView mediaView;

        public Builder(TorchUnifiedRootView rootView, View titleView, View descriptionView, View adSourceView,
                       View callToActionView, View iconView, View imageView, TorchNativeMediaView mediaView) {
            this.rootView = rootView;
            this.titleView = titleView;
            this.descriptionView = descriptionView;
            this.adSourceView = adSourceView;
            this.callToActionView = callToActionView;
            this.iconView = iconView;
            this.imageView = imageView;
            this.mediaView = mediaView;
        }

        public TorchUnifiedRootView getRootView() {
            return rootView;
        }

        public View getTitleView() {
            return titleView;
        }

        public View getDescriptionView() {
            return descriptionView;
        }

        public View getAdSourceView() {
            return adSourceView;
        }

        public View getCallToActionView() {
            return callToActionView;
        }

        public View getIconView() {
            return iconView;
        }

        public View getImageView() {
            return imageView;
        }

        public TorchNativeMediaView getMediaView() {
            return mediaView;
        }
    }
}
