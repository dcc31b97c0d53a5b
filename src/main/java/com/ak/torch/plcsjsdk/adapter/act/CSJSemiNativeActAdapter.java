/*
 * Adapts a feed ad from the ad SDK to the semi-native ad base class, translating its image modes,
 * interaction types and callbacks into this framework's codes. The constructor reads the ad
 * through the getters below to build one AdInfo, which the event reporter and getTk share for the
 * adapter's life. Callbacks reach this object only after a bindAdToView overload registers it as
 * the SDK's interaction, download and video listener. Interaction and video callbacks go to the
 * event reporter and the base-class notifiers, with clicks and exposure also posted to the event
 * listener. Download callbacks are throttled per kind to one per second and posted to the download
 * listener.
 */
package com.ak.torch.plcsjsdk.adapter.act;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ak.base.log.Logger;
import com.ak.base.thread.TaskRunner;
import com.ak.base.utils.ApkUtils;
import com.ak.base.utils.JsonUtils;
import com.ak.base.utils.TimeUtils;
import com.ak.torch.base.bean.AdContent;
import com.ak.torch.base.bean.AdInfo;
import com.ak.torch.base.bean.AdSpaceInfo;
import com.ak.torch.base.util.AkInsertViewUtil;
import com.ak.torch.core.event.AdEventReporter;
import com.ak.torch.core.loader.TorchVideoOption;
import com.ak.torch.core.loader.semi.BaseSemiNativeAd;
import com.ak.torch.core.report.ReportTask;
import com.ak.torch.core.util.ActionJsonBuilder;
import com.ak.torch.core.view.TorchNativeMediaView;
import com.ak.torch.core.view.TorchNativeRootView;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJSemiNativeActAdapter extends BaseSemiNativeAd<TTFeedAd> implements TTAppDownloadListener, TTFeedAd.VideoAdListener,
        TTNativeAd.AdInteractionListener {
    /**
     * Timestamps of the last accepted callback of each download kind; 0 means none has been
     * accepted yet, which onInstalled relies on to send its install report only once.
     */
    private long lastActiveTime = 0;
    private long lastInstallTime = 0;
    private long lastDownloadFinishedTime = 0;
    private long lastDownloadPausedTime = 0;
    private long lastDownloadFailedTime = 0;
    private AdEventReporter eventReporter;
    /**
     * Fetched from the SDK on the first bindMediaView call and kept, so later calls move this same
     * view instead of asking the SDK again.
     */
    private View adView;
    /**
     * Package-visible; set once at the end of the constructor and returned by getTk.
     */
    AdInfo adInfo;

    public CSJSemiNativeActAdapter(AdSpaceInfo adSpace, WeakReference<Activity> activityReference, TTFeedAd ad,
                                   int adTypeForAttr, TorchVideoOption videoOption) {
        super(adSpace, activityReference, ad, videoOption);
        // The local adInfo shadows the field while it is being filled; the field is assigned
        // before the reporter is created because the reporter is given this.adInfo.
        AdInfo adInfo = AdInfo.from(spaceInfo);
        adInfo.setAttrType(adTypeForAttr);
        AdContent adBean = new AdContent();
        adBean.setContentImg(getContentImg());
        // getImageList is empty for a single-image ad, so images are set only for two or more;
        // each URL becomes an object with a url key, e.g. URLs a, b and c give
        // [{url:a},{url:b},{url:c}].
        if (getImageList().size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (String url : getImageList()) {
                JSONObject jsonObject = new JSONObject();
                JsonUtils.put(jsonObject, "url", url);
                jsonArray.put(jsonObject);
            }
            adBean.setImages(jsonArray);
        }
        // Width and height are read from the first image; an ad without images, such as a video
        // ad, gives 0.
        adBean.setImageWidth(getImageWidth());
        adBean.setImageHeight(getImageHeight());
        adBean.setTitle(getTitle());
        adBean.setLogo(getAdLogo());
        adBean.setDescription(getDescription());
        adBean.setSourceName("\u7a7f\u5c71\u7532");
        adBean.setSourceIcon("http://img.example/d/jh/icon/csj.png");
        adBean.setSourceId(9);
        adBean.setButtonText(getButtonText());
        // The action JSON combines the source space id, the content label with the current time
        // appended, and the action type mapped from the interaction type.
        String actionJson = ActionJsonBuilder.build(spaceInfo.getSourceSpaceId(), adBean.getLabel() + TimeUtils.now(), getActionType());
        adInfo.setLoadInfo(spaceInfo.getLoadInfo());
        // Matches the -1 that getAPPStatus returns.
        adInfo.setAppStatus(-1);
        // The click type and the action type above both come from the same interaction type, so
        // the two stay in step.
        adInfo.setActionJson(actionJson).setContent(adBean).setExtras(spaceInfo.getExtras()).setClickType(getMarkPointClickType());
        this.adInfo = adInfo;
        eventReporter = new AdEventReporter(adSpace.getSpaceKey(), this.adInfo, 0);
    }


    @Override
    public int getShowMode() {
        // Image mode 3 gives show mode 10, 4 gives 12 and 5 gives 13; every other mode, including
        // unknown ones, falls back to 11. getContentImg picks its source from this value.
        switch (nativeAd.getImageMode()) {
            case 3:
                return 10;
            case 4:
                return 12;
            case 5:
                return 13;
            default:
                return 11;
        }
    }

    @Override
    public List<String> getImageList() {
        List<TTImage> images = nativeAd.getImageList();
        List<String> urlList = new ArrayList<>();
        // A null list or a single image gives an empty list, so only multi-image ads expose URLs
        // here; the single image is still read by getContentImg.
        if (images == null || images.size() <= 1) {
            return urlList;
        }
        for (int i = 0; i < images.size(); i++) {
            urlList.add(images.get(i).getImageUrl());
        }
        return urlList;
    }

    @Override
    public String getContentImg() {
        // Show modes 10 and 11 use the first image URL, mode 13 uses the video cover, and mode 12
        // gives an empty string; e.g. image mode 5 maps to 13 and returns the cover URL, or ""
        // when the ad has no cover.
        if (getShowMode() == 10 || getShowMode() == 11) {
            return nativeAd.getImageList().get(0).getImageUrl();
        } else if (getShowMode() == 13) {
            TTImage img = nativeAd.getVideoCoverImage();
            if (img == null) {
                return "";
            } else {
                return nativeAd.getVideoCoverImage().getImageUrl();
            }
        }
        return "";
    }

    @Override
    public String getButtonText() {
        return nativeAd.getButtonText();
    }

    @Override
    public int getImageWidth() {
        List<TTImage> images = nativeAd.getImageList();
        return images == null || images.isEmpty() ? 0 : images.get(0).getWidth();
    }

    @Override
    public int getImageHeight() {
        List<TTImage> images = nativeAd.getImageList();
        return images == null || images.isEmpty() ? 0 : images.get(0).getHeight();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDescription() {
        return nativeAd.getDescription();
    }

    @Override
    public String getAdLogo() {
        return nativeAd.getIcon().getImageUrl();
    }

    @Override
    public String getAdSourceName() {
        return "\u7a7f\u5c71\u7532";
    }

    @Override
    public int getAPPStatus() {
        return -1;
    }

    @Override
    public int getAdSourceId() {
        return 9;
    }

    @Override
    public String getAdSourceIcon() {
        return "http://img.example/d/jh/icon/csj.png";
    }

    @Override
    public int getActionType() {
        // Interaction types 2, 3 and 4 give action types 4, 1 and 2; any other type gives -1.
        switch (nativeAd.getInteractionType()) {
            case 2:
                return 4;
            case 3:
                return 1;
            case 4:
                return 2;
            default:
                return -1;
        }
    }

    @Override
    public int getMarkPointClickType() {
        // The same interaction type gives click types 2, 0 and 1, with -1 for anything else; the
        // constructor stores the result on the AdInfo.
        switch (nativeAd.getInteractionType()) {
            case 2:
                return 2;
            case 3:
                return 0;
            case 4:
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public AdInfo getTk() {
        return adInfo;
    }

    @Override
    public void changeDownloadStatus() {
        // Does nothing when the SDK offers no download status controller.
        if (nativeAd.getDownloadStatusController() != null) {
            nativeAd.getDownloadStatusController().changeDownloadStatus();
        }
    }

    @Override
    public void bindAdToView(TorchNativeRootView rootView, List<View> ttClickViews) {
        // The base class gets the root and click views first, then the SDK registration follows;
        // here the root view itself is the only creative view.
        super.bindAdToView(rootView, ttClickViews);
        AkInsertViewUtil.insert(rootView, 9);
        // Stored because onAdShow reports exposure against it.
        this.rootView = rootView;
        final List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(this.rootView);
        nativeAd.registerViewForInteraction(rootView, ttClickViews, creativeViewList, this);
        // The download and video listeners are set only in the bind overloads, so no such callback
        // reaches this object before a bind call.
        nativeAd.setDownloadListener(this);
        nativeAd.setVideoAdListener(this);
    }

    @Override
    public void bindAdToView(Activity activity, TorchNativeRootView rootView, List<View> adClickViews) {
        // The base class sees the activity first; the two-argument overload then performs the SDK
        // registration, which also calls the base two-argument bind.
        super.bindAdToView(activity, rootView, adClickViews);
        bindAdToView(rootView, adClickViews);
    }

    @Override
    public void bindAdToView(TorchNativeRootView rootView, List<View> ttClickViews, List<View> ttCreativeViews) {
        // The base class receives only the click views; the caller's creative list goes straight
        // to the SDK in place of the root view.
        super.bindAdToView(rootView, ttClickViews);
        AkInsertViewUtil.insert(rootView, 9);
        this.rootView = rootView;
        nativeAd.registerViewForInteraction(rootView, ttClickViews, ttCreativeViews, this);
        nativeAd.setDownloadListener(this);
        nativeAd.setVideoAdListener(this);
    }

    @Override
    public void bindAdToView(Activity activity, TorchNativeRootView rootView, List<View> adClickViews, List<View> adCreativeViews) {
        // Same pattern as the three-argument activity overload, delegating to the creative-view
        // variant.
        super.bindAdToView(activity, rootView, adClickViews, adCreativeViews);
        bindAdToView(rootView, adClickViews, adCreativeViews);
    }

    @Override
    public void bindMediaView(TorchNativeMediaView mediaView) {
        if (adView == null) {
            adView = nativeAd.getAdView();
        }
        // move the SDK's ad view into the given media view unless it is already there
        if (mediaView.indexOfChild(adView) < 0) {
            // A view can have only one parent, so the ad view is detached from any earlier
            // container before being added, and removeAllViews clears the media view's old
            // content.
            if (adView.getParent() != null) {
                ViewGroup vg = (ViewGroup) adView.getParent();
                vg.removeView(adView);
            }
            mediaView.removeAllViews();
            mediaView.addView(adView);
        }
    }

    @Override
    public void onVideoLoad(TTFeedAd ad) {
        notifyVideoLoaded();
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        // The SDK error code is passed through and the extra code goes into the message, e.g.
        // extra code 3 gives "csj videoAd:3"; the reporter records 84.
        notifyVideoError(errorCode, "csj videoAd:" + extraCode);
        eventReporter.onVideoChanged(84, 0, 0);
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        notifyVideoStarted();
        // Start, pause, resume and complete are reported as 81, 82, 83 and 85, each after the
        // matching base-class notifier runs.
        eventReporter.onVideoChanged(81, 0, 0);
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {
        notifyVideoPaused();
        eventReporter.onVideoChanged(82, 0, 0);
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
        notifyVideoResumed();
        eventReporter.onVideoChanged(83, 0, 0);
    }

    @Override
    public void onVideoAdComplete(TTFeedAd ad) {
        notifyVideoCompleted();
        Logger.log("csj semi video onVideoComplete");
        eventReporter.onVideoChanged(85, 0, 0);
    }

    @Override
    public void onAdClosed() {
        // Runs the base close handling before reporting; the two-argument variant below only tells
        // the reporter, with the code and reason.
        super.onAdClosed();
        eventReporter.onAdClosed(1);
    }

    @Override
    public void onAdClosed(int code, String reason) {
        eventReporter.onAdClosed(code, reason, 1);
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        // activityRef is a weak reference, so the reporter may receive null once the activity is
        // gone.
        eventReporter.onAdClick(activityRef.get(), view);
        // The listener is checked now but called inside the posted task; both overloads run there,
        // the plain one first and then the one taking this adapter.
        if (eventListener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onAdClick();
                    eventListener.onAdClick(CSJSemiNativeActAdapter.this);
                }
            });
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        // A creative click is handled exactly like a plain click, so either kind counts as one
        // click for the reporter and the listener.
        eventReporter.onAdClick(activityRef.get(), view);
        if (eventListener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onAdClick();
                    eventListener.onAdClick(CSJSemiNativeActAdapter.this);
                }
            });
        }
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        // SDK exposure is reported through onAdShowedOther against the root view stored by
        // bindAdToView, then both onAdExposure overloads are posted.
        eventReporter.onAdShowedOther(rootView, false, 0);
        if (eventListener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onAdExposure();
                    eventListener.onAdExposure(CSJSemiNativeActAdapter.this);
                }
            });
        }
    }

    @Override
    public void onAdShow(View view) {
        // This view-based show callback uses onAdShowed instead and does not notify the event
        // listener.
        eventReporter.onAdShowed(view, false, 0);
    }

    /**
     * Visibility, idle and progress callbacks are accepted and ignored.
     */
    @Override
    public void onAdGone(View view) {

    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
        // A non-positive total is treated as the start of a download. A positive total is
        // forwarded as progress, current bytes first.
        if (totalBytes <= 0) {
            // e.g. start callbacks at times 10000 and 10500: the second is dropped because 500 is
            // not over 1000, while one at 11001 would be accepted.
            long cTime = TimeUtils.now();
            // ignore repeated start callbacks within one second
            if (cTime - lastActiveTime > 1000) {
                lastActiveTime = cTime;
                if (downloadListener != null) {
                    TaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadListener.onDownloadStart();
                        }
                    });
                }
            } else {
                Logger.log("onDownloadStart < 1000");
            }
        } else {
            // Progress is not throttled and leaves lastActiveTime unchanged, so every progress
            // call is posted.
            if (downloadListener != null) {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadListener.onDownloading(currentBytes, totalBytes);
                    }
                });
            }
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
        long cTime = TimeUtils.now();
        // The window counts from the last accepted pause rather than the last call, and the
        // timestamp advances even when no download listener is set.
        if (cTime - lastDownloadPausedTime > 1000) {
            lastDownloadPausedTime = cTime;
            if (downloadListener != null) {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadListener.onDownloadPaused();
                    }
                });
            }
        } else {
            Logger.log("onDownloadPaused < 1000");
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, final String appName) {
        long cTime = TimeUtils.now();
        // Throttled like pause but with its own timestamp, so a failure right after a pause is
        // still delivered.
        if (cTime - lastDownloadFailedTime > 1000) {
            lastDownloadFailedTime = cTime;
            if (downloadListener != null) {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        // appName is marked final so the posted Runnable can read it.
                        downloadListener.onDownloadFailed(appName);
                    }
                });
            }
        } else {
            Logger.log("onDownloadFailed < 1000");
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long cTime = TimeUtils.now();
        // Same one-second window as the other download kinds, keyed on its own timestamp.
        if (cTime - lastDownloadFinishedTime > 1000) {
            lastDownloadFinishedTime = cTime;
            if (downloadListener != null) {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadListener.onDownloadFinished();
                    }
                });
            }
        } else {
            Logger.log("onDownloadFinished < 1000");
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        final long cTime = TimeUtils.now();
        // Because lastInstallTime starts at 0, the first install always passes this check.
        if (cTime - lastInstallTime > 1000) {
            // the install report is sent only for the first callback
            if (lastInstallTime == 0) {
                new ReportTask(adInfo, 51, 7, 1).setReportType(2).setActionParams(4, 3, 0).send();
            }
            lastInstallTime = cTime;
            if (downloadListener != null) {
                // The APK signature is read from fileName on the callback thread, only when a
                // listener exists, and the posted task just hands it over.
                final String apkSign = ApkUtils.getApkSign(fileName);
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadListener.onInstalled(apkSign);
                    }
                });
            }
        } else {
            Logger.log("onInstalled < 1000");
        }
    }

    @Override
    public void onActivityDestroyed() {

    }
}
