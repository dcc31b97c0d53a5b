// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.core.event;

import android.app.Activity;
import android.view.View;

import com.ak.base.log.Logger;
import com.ak.torch.base.bean.AdInfo;

/** Reports an ad's events for its space; here each report is written to the log. */
public class AdEventReporter {
    private final String spaceKey;
    private final AdInfo adInfo;

    public AdEventReporter(String spaceKey, AdInfo adInfo, int type) {
        this.spaceKey = spaceKey;
        this.adInfo = adInfo;
    }

    private void report(String event) {
        Logger.log("report " + event + " space=" + spaceKey + " ad=" + adInfo);
    }

    public void onVideoChanged(int event, int position, int duration) {
        report("video " + event);
    }

    public void onAdClosed(int type) {
        report("close");
    }

    public void onAdClosed(int code, String reason, int type) {
        report("close " + code + " " + reason);
    }

    public void onAdClick(Activity activity, View view) {
        report("click " + (view == null ? null : view.getClass().getSimpleName()));
    }

    public void onAdShowed(View view, boolean again, int type) {
        report("show");
    }

    public void onAdShowedOther(View view, boolean again, int type) {
        report("show other");
    }
}
