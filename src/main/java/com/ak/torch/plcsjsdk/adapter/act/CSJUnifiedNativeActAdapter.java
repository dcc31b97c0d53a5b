/*
 * Wraps a feed ad from the ad SDK as a unified native ad that stands on its own rather than
 * extending a base class, holding its own activity, space info, listeners and view state. The
 * constructor builds the AdInfo through the getters, then the event reporter and a TorchInfo that
 * identifies the ad to listeners. setBuilder registers this object with the SDK, so interaction,
 * video and download callbacks arrive only after it runs; it also collects the clickable views,
 * starts root monitoring and places the SDK ad view in the media view. Clicks and exposure go to
 * the reporter and a posted event listener call, video events to an optional video listener, and
 * throttled download events straight to ReportTask.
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
import com.ak.torch.base.listener.TorchAdUnifiedEventListener;
import com.ak.torch.base.util.AkInsertViewUtil;
import com.ak.torch.common.presenter.TorchVideoListener;
import com.ak.torch.core.ad.TorchInfo;
import com.ak.torch.core.ad.TorchUnifiedNativeAd;
import com.ak.torch.core.event.AdEventReporter;
import com.ak.torch.core.loader.TorchVideoOption;
import com.ak.torch.core.report.ReportTask;
import com.ak.torch.core.util.ActionJsonBuilder;
import com.ak.torch.core.view.TorchNativeMediaView;
import com.ak.torch.core.view.TorchUnifiedRootView;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJUnifiedNativeActAdapter implements TorchUnifiedNativeAd, TTAppDownloadListener, TTFeedAd.VideoAdListener, TTNativeAd.AdInteractionListener {
    /**
     * A weak reference, so click reports may receive a null activity once it is gone.
     */
    private WeakReference<Activity> activityRef;
    private AdSpaceInfo adSpec;
    private TTFeedAd feedAd;
    /**
     * Per-kind timestamps of the last accepted download callback; 0 means none yet, which
     * onInstalled uses to report only the first install.
     */
    private long lastActiveTime = 0;
    private long lastInstallTime = 0;
    private long lastDownloadFinishedTime = 0;
    private long lastDownloadPausedTime = 0;
    private long lastDownloadFailedTime = 0;
    private AdEventReporter eventReporter;
    /**
     * Rebuilt on each setBuilder call and handed to the SDK as the click views.
     */
    private List<View> clickableViews;
    /**
     * Taken from the builder in setBuilder; onAdShow reports exposure against it.
     */
    private TorchUnifiedRootView rootView;
    private AdInfo adInfo;
    private View adView;
    /**
     * Built once in the constructor from the torch space id, the request id and source id 9, and
     * passed to every event listener call.
     */
    TorchInfo torchInfo;
    /**
     * Null until setVideoListener; video events before then are only reported.
     */
    TorchVideoListener<TorchUnifiedNativeAd> videoListener;
    TorchAdUnifiedEventListener<TorchInfo> eventListener;

    public CSJUnifiedNativeActAdapter(AdSpaceInfo adSpace, WeakReference<Activity> activityReference,
                                      TorchAdUnifiedEventListener eventListener, TTFeedAd ad,
                                      int adTypeForAttr, TorchVideoOption videoOption) {
        // feedAd and adSpec must be assigned before buildAdInfo, which reads both through the
        // getters; the reporter comes after because it takes the built adInfo.
        this.activityRef = activityReference;
        this.adSpec = adSpace;
        this.feedAd = ad;
        this.adInfo = buildAdInfo(adTypeForAttr);
        this.eventListener = eventListener;
        clickableViews = new ArrayList<>();
        eventReporter = new AdEventReporter(adSpace.getSpaceKey(), adInfo, 0);
        torchInfo = new TorchInfo(this.adSpec.getTorchSpace().getId(), this.adSpec.getRequestId(), 9);
    }

    @Override
    public void onAdClosed() {
        // Only the reporter is told; no listener hears about the close.
        eventReporter.onAdClosed(1);
    }

    @Override
    public boolean hasVideo() {
        // True only for show mode 13, which image mode 5 produces.
        return getShowMode() == 13;
    }

    @Override
    public void setBuilder(Builder builder) {
        rootView = builder.getRootView();
        final View titleView = builder.getTitleView(), descView = builder.getDescriptionView(),
                sourceTxt = builder.getAdSourceView(), callToActionView = builder.getCallToActionView(),
                adLogo = builder.getIconView(), imageView = builder.getImageView();
        final TorchNativeMediaView mediaView = builder.getMediaView();
        // Cleared first so a second setBuilder call replaces the views instead of adding to them;
        // null views are skipped and the rest keep the order title, description, source, call to
        // action, icon, image, media.
        clickableViews.clear();
        if (titleView != null) {
            clickableViews.add(titleView);
        }
        if (descView != null) {
            clickableViews.add(descView);
        }
        if (sourceTxt != null) {
            clickableViews.add(sourceTxt);
        }
        if (callToActionView != null) {
            clickableViews.add(callToActionView);
        }
        if (adLogo != null) {
            clickableViews.add(adLogo);
        }
        if (imageView != null) {
            clickableViews.add(imageView);
        }
        if (mediaView != null) {
            clickableViews.add(mediaView);
        }
        // Monitoring starts before the SDK registration, using the root view just taken from the
        // builder.
        rootView.startMonitor(this);
        AkInsertViewUtil.insert(rootView, 9);
        // The root view is the only creative view, while every view collected above, the media
        // view included, is a click view.
        final List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(rootView);
        feedAd.registerViewForInteraction(rootView, clickableViews, creativeViewList, this);
        feedAd.setDownloadListener(this);
        feedAd.setVideoAdListener(this);
        // The SDK ad view is fetched and placed only when the builder supplies a media view; it is
        // cached so later calls move the same instance.
        if (mediaView != null) {
            if (adView == null) {
                adView = feedAd.getAdView();
            }
            // move the SDK's ad view into the media view unless it is already there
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
    }

    @Override
    public int getShowMode() {
        // Image modes 2, 3, 4 and 5 give show modes 11, 10, 12 and 13; any other mode gives 0,
        // where the semi-native mapping falls back to 11.
        switch (feedAd.getImageMode()) {
            case 2:
                return 11;
            case 3:
                return 10;
            case 4:
                return 12;
            case 5:
                return 13;
            default:
                return 0;
        }
    }

    public String getContentImg() {
        // Modes 10 and 11 take the first image URL, or "" when there is none; mode 13 takes the
        // video cover, or "" without one; modes 0 and 12 give "". e.g. image mode 3 with images a
        // and b gives a.
        if (getShowMode() == 10 || getShowMode() == 11) {
            if (getImages().size() == 0) {
                return "";
            }
            return getImages().get(0);
        } else if (getShowMode() == 13) {
            TTImage img = feedAd.getVideoCoverImage();
            if (img == null) {
                return "";
            } else {
                return feedAd.getVideoCoverImage().getImageUrl();
            }
        }
        return "";
    }

    public int getImageWidth() {
        // An ad without images, such as a video ad, has no size and gives 0. buildAdInfo calls
        // this during construction.
        List<TTImage> images = feedAd.getImageList();
        return images == null || images.isEmpty() ? 0 : images.get(0).getWidth();
    }

    public int getImageHeight() {
        // Same rule as getImageWidth, read from the first image.
        List<TTImage> images = feedAd.getImageList();
        return images == null || images.isEmpty() ? 0 : images.get(0).getHeight();
    }

    @Override
    public String getTitle() {
        return feedAd.getTitle();
    }

    @Override
    public String getIcon() {
        return feedAd.getIcon().getImageUrl();
    }

    @Override
    public int getCreativeType() {
        // The creative type is the show mode itself, so it is 0 for image modes outside 2 to 5.
        return getShowMode();
    }

    @Override
    public List<String> getImages() {
        List<TTImage> images = feedAd.getImageList();
        List<String> urlList = new ArrayList<>();
        // A single image is returned too; only a null or empty list gives an empty result. The
        // size is read once before the loop.
        if (images == null || images.size() <= 0) {
            return urlList;
        }
        for (int i = 0, s = images.size(); i < s; i++) {
            urlList.add(images.get(i).getImageUrl());
        }
        return urlList;
    }

    @Override
    public String getDescription() {
        return feedAd.getDescription();
    }

    @Override
    public String getCallToAction() {
        return feedAd.getButtonText();
    }

    @Override
    public int getActionType() {
        // Interaction types 2, 3 and 4 give action types 4, 1 and 2; any other type gives -1.
        switch (feedAd.getInteractionType()) {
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

    public int getMarkPointClickType() {
        // The same interaction type gives click types 2, 0 and 1, with -1 otherwise; buildAdInfo
        // stores it on the AdInfo.
        switch (feedAd.getInteractionType()) {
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
    public String getAdSourceSpaceId() {
        // Read from the AdInfo built in the constructor rather than from adSpec.
        return adInfo.getAdSourceSpaceId();
    }

    @Override
    public String getTorchAdSpaceId() {
        return adInfo.getTorchAdSpaceId();
    }

    @Override
    public void setVideoListener(TorchVideoListener<TorchUnifiedNativeAd> videoListener) {
        // Replaces any earlier listener; each video callback checks the field when it fires.
        this.videoListener = videoListener;
    }

    public void changeDownloadStatus() {
        // Does nothing when the SDK offers no download status controller.
        if (feedAd.getDownloadStatusController() != null) {
            feedAd.getDownloadStatusController().changeDownloadStatus();
        }
    }

    private AdInfo buildAdInfo(int adTypeForAttr) {
        // Called from the constructor, so every getter here reads feedAd and adSpec, which must
        // already be set.
        AdInfo adInfo = AdInfo.from(adSpec);
        adInfo.setAttrType(adTypeForAttr);
        AdContent adBean = new AdContent();
        adBean.setContentImg(getContentImg());
        // Each image URL becomes an object with a url key; e.g. one image a gives [{url:a}], and
        // an ad without images leaves the images unset.
        if (getImages().size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (String url : getImages()) {
                JSONObject jsonObject = new JSONObject();
                JsonUtils.put(jsonObject, "url", url);
                jsonArray.put(jsonObject);
            }
            adBean.setImages(jsonArray);
        }
        adBean.setImageWidth(getImageWidth());
        adBean.setImageHeight(getImageHeight());
        adBean.setTitle(getTitle());
        adBean.setLogo(getIcon());
        adBean.setDescription(getDescription());
        adBean.setSourceName("\u7a7f\u5c71\u7532");
        adBean.setSourceIcon("http://img.example/d/jh/icon/csj.png");
        adBean.setSourceId(9);
        adBean.setButtonText(getCallToAction());
        // The action JSON combines the source space id, the content label followed by the current
        // time, and the mapped action type.
        String actionJson = ActionJsonBuilder.build(adSpec.getSourceSpaceId(), adBean.getLabel() + TimeUtils.now(), getActionType());
        adInfo.setLoadInfo(adSpec.getLoadInfo());
        adInfo.setAppStatus(-1);
        // The click type stored here comes from the same interaction type as the action type
        // above.
        adInfo.setActionJson(actionJson).setContent(adBean).setExtras(adSpec.getExtras()).setClickType(getMarkPointClickType());
        return adInfo;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        // Both click kinds report the click and post one onAdClick with torchInfo; the weak
        // activity reference may yield null.
        eventReporter.onAdClick(activityRef.get(), view);
        if (eventListener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onAdClick(torchInfo);
                }
            });
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        eventReporter.onAdClick(activityRef.get(), view);
        if (eventListener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onAdClick(torchInfo);
                }
            });
        }
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        // Exposure is reported with onAdShowed against the root view from setBuilder, then
        // onAdExposure is posted with torchInfo.
        eventReporter.onAdShowed(rootView, false, 0);
        if (eventListener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onAdExposure(torchInfo);
                }
            });
        }
    }

    @Override
    public void onVideoLoad(TTFeedAd ad) {
        // Each video callback checks the listener now and posts the call through TaskRunner with
        // this adapter; the reporter is told in every case, even without a listener.
        if (videoListener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    videoListener.onVideoLoaded(CSJUnifiedNativeActAdapter.this);
                }
            });
        }
    }

    @Override
    public void onVideoError(int errorCode, final int extraCode) {
        if (videoListener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    videoListener.onVideoError(CSJUnifiedNativeActAdapter.this, extraCode,
                            "csj videoAd:" + extraCode);
                }
            });
        }
        // Error, start, pause, resume and end are reported as 84, 81, 82, 83 and 85.
        eventReporter.onVideoChanged(84, 0, 0);
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        if (videoListener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    videoListener.onVideoStart(CSJUnifiedNativeActAdapter.this);
                }
            });
        }
        eventReporter.onVideoChanged(81, 0, 0);
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {
        if (videoListener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    videoListener.onVideoPause(CSJUnifiedNativeActAdapter.this);
                }
            });
        }
        eventReporter.onVideoChanged(82, 0, 0);
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
        if (videoListener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    videoListener.onVideoResume(CSJUnifiedNativeActAdapter.this);
                }
            });
        }
        eventReporter.onVideoChanged(83, 0, 0);
    }

    @Override
    public void onVideoAdComplete(TTFeedAd ad) {
        if (videoListener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    videoListener.onVideoEnd(CSJUnifiedNativeActAdapter.this);
                }
            });
        }
        Logger.log("csj semi video onVideoComplete");
        eventReporter.onVideoChanged(85, 0, 0);
    }

    @Override
    public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
        // Only a non-positive total is treated as a start and reported. Progress calls
        // fall through to the log line.
        if (totalBytes <= 0) {
            long cTime = TimeUtils.now();
            // ignore repeated start callbacks within one second
            if (cTime - lastActiveTime > 1000) {
                lastActiveTime = cTime;
                // An accepted start sends a ReportTask with 42, in place of the download listener
                // the semi-native adapter posts to; e.g. starts at 10000 and 10500 send one
                // report, since 500 is not over 1000.
                new ReportTask(adInfo, 42, 10000,
                        0).send();
            }
        } else {
            Logger.log("onDownloadStart < 1000");
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
        long cTime = TimeUtils.now();
        if (cTime - lastDownloadPausedTime > 1000) {
            lastDownloadPausedTime = cTime;
            // An accepted pause sends 44 with report type 2 and schedule type 2; the window counts
            // from the last accepted pause, not the last call.
            new ReportTask(adInfo, 44, 0, 0)
                    .setReportType(2).setScheduleType(2).send();
        } else {
            Logger.log("onDownloadPaused < 1000");
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
        long cTime = TimeUtils.now();
        // e.g. failures at 2000 and 2800 send one report, since 800 is not over 1000; one at 3001
        // would send another.
        if (cTime - lastDownloadFailedTime > 1000) {
            lastDownloadFailedTime = cTime;
            // The app name is attached to the error text of the failure report.
            new ReportTask(adInfo, 47, 10000,
                    0).setError(11090000, "csj_download_error:" + appName).send();
        } else {
            Logger.log("onDownloadFailed < 1000");
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long cTime = TimeUtils.now();
        if (cTime - lastDownloadFinishedTime > 1000) {
            lastDownloadFinishedTime = cTime;
            // An accepted finish sends 43, at most once per one-second window.
            new ReportTask(adInfo, 43, 10000,
                    0).send();
        } else {
            Logger.log("onDownloadFinished < 1000");
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        final long cTime = TimeUtils.now();
        // The first install always passes this check because lastInstallTime starts at 0, and it
        // alone sends the report; later installs over a second apart only refresh the timestamp.
        if (cTime - lastInstallTime > 1000) {
            // the install report is sent only for the first callback
            if (lastInstallTime == 0) {
                new ReportTask(adInfo, 51, 7, 1).setReportType(2).setActionParams(4, 3, 0).send();
            }
            lastInstallTime = cTime;
            ApkUtils.getApkSign(fileName);
            Logger.log("onInstalled < 1000");
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getZjs() {
        return 0;
    }

    /**
     * The same source id 9 that the constructor passes to TorchInfo and buildAdInfo stores in the
     * content.
     */
    @Override
    public int getAdSourceId() {
        return 9;
    }

    @Override
    public String getAdSource() {
        return "\u7a7f\u5c71\u7532";
    }

    /**
     * Matches the -1 app status set on the AdInfo.
     */
    public int getAPPStatus() {
        return -1;
    }

    /**
     * Idle and progress download callbacks are accepted and ignored.
     */
    @Override
    public void onIdle() {

    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }
}
