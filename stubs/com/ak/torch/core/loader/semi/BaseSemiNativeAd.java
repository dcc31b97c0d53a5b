// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.core.loader.semi;

import android.app.Activity;
import android.view.View;

import com.ak.base.thread.TaskRunner;
import com.ak.torch.base.bean.AdInfo;
import com.ak.torch.base.bean.AdSpaceInfo;
import com.ak.torch.common.presenter.TorchVideoListener;
import com.ak.torch.core.loader.TorchVideoOption;
import com.ak.torch.core.view.TorchNativeMediaView;
import com.ak.torch.core.view.TorchNativeRootView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.function.Consumer;

/** Base of a semi-native ad: one source ad, and the app's event, download and video listeners. */
public abstract class BaseSemiNativeAd<T> {
    protected final AdSpaceInfo spaceInfo;
    protected final WeakReference<Activity> activityRef;
    protected final T nativeAd;
    protected final TorchVideoOption videoOption;
    protected TorchNativeRootView rootView;
    protected EventListener eventListener;
    protected DownloadListener downloadListener;
    protected TorchVideoListener<BaseSemiNativeAd<?>> videoListener;

    public BaseSemiNativeAd(AdSpaceInfo spaceInfo, WeakReference<Activity> activityRef, T nativeAd,
                            TorchVideoOption videoOption) {
        this.spaceInfo = spaceInfo;
        this.activityRef = activityRef;
        this.nativeAd = nativeAd;
        this.videoOption = videoOption;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setVideoListener(TorchVideoListener<BaseSemiNativeAd<?>> videoListener) {
        this.videoListener = videoListener;
    }

    public abstract int getShowMode();

    public abstract List<String> getImageList();

    public abstract String getContentImg();

    public abstract String getButtonText();

    public abstract int getImageWidth();

    public abstract int getImageHeight();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getAdLogo();

    public abstract String getAdSourceName();

    public abstract int getAPPStatus();

    public abstract int getAdSourceId();

    public abstract String getAdSourceIcon();

    public abstract int getActionType();

    public abstract int getMarkPointClickType();

    public abstract AdInfo getTk();

    public abstract void changeDownloadStatus();

    public void bindAdToView(TorchNativeRootView rootView, List<View> clickViews) {
        this.rootView = rootView;
    }

    public void bindAdToView(Activity activity, TorchNativeRootView rootView, List<View> clickViews) {
        this.rootView = rootView;
    }

    public abstract void bindAdToView(TorchNativeRootView rootView, List<View> clickViews, List<View> creativeViews);

    public void bindAdToView(Activity activity, TorchNativeRootView rootView, List<View> clickViews,
                             List<View> creativeViews) {
        this.rootView = rootView;
    }

    public abstract void bindMediaView(TorchNativeMediaView mediaView);

    /** The user closed the ad. */
    public void onAdClosed() {
    }

    public abstract void onAdClosed(int code, String reason);

    /** The root view became visible, or left the screen. */
    public abstract void onAdShow(View view);

    public abstract void onAdGone(View view);

    public abstract void onActivityDestroyed();

    private void notifyVideo(final Consumer<TorchVideoListener<BaseSemiNativeAd<?>>> call) {
        if (videoListener != null) {
            TaskRunner.post(() -> call.accept(videoListener));
        }
    }

    protected void notifyVideoLoaded() {
        notifyVideo(listener -> listener.onVideoLoaded(this));
    }

    protected void notifyVideoError(int code, String message) {
        notifyVideo(listener -> listener.onVideoError(this, code, message));
    }

    protected void notifyVideoStarted() {
        notifyVideo(listener -> listener.onVideoStart(this));
    }

    protected void notifyVideoPaused() {
        notifyVideo(listener -> listener.onVideoPause(this));
    }

    protected void notifyVideoResumed() {
        notifyVideo(listener -> listener.onVideoResume(this));
    }

    protected void notifyVideoCompleted() {
        notifyVideo(listener -> listener.onVideoEnd(this));
    }

    /** The app's listener for clicks and exposure. */
    public interface EventListener {
        void onAdClick();

        void onAdClick(BaseSemiNativeAd<?> ad);

        void onAdExposure();

        void onAdExposure(BaseSemiNativeAd<?> ad);
    }

    /** The app's listener for an app download that the ad started. */
    public interface DownloadListener {
        void onDownloadStart();

        void onDownloading(long current, long total);

        void onDownloadPaused();

        void onDownloadFailed(String message);

        void onDownloadFinished();

        void onInstalled(String apkSign);
    }
}
