/*
 * Forwards script-side statistics events to Firebase Analytics. init must run before eventTrig,
 * because it sets the module id, the description and the FirebaseAnalytics instance that eventTrig
 * logs to. eventTrig takes the event name from params[0] and turns params[1] into a Bundle.
 */
package io.dcloud.feature.statistics.google;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.dcloud.application.DCLoudApplicationImpl;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.feature.statistics.AbsStatisticsModule;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleStatistics extends AbsStatisticsModule {
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void init(Context pContext) {
        super.init(pContext);
        id = "statistic-google";
        description = DCLoudApplicationImpl.self().getContext().getString(R.string.dcloud_feature_statistics_google_name);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(pContext);
    }

    public void eventTrig(IWebview pWebviewObj, JSONArray params) throws Exception {
        String event = params.optString(0);
        if (event != null) {
            Bundle bundle = new Bundle();
            JSONObject data = params.optJSONObject(1);
            // Each key of a JSON object is copied with its value as a string, e.g. {"level":3}
            // becomes level="3".
            if(data !=null) {
                Iterator<String> it = data.keys();
                while(it.hasNext()){
                    String key = it.next();
                    bundle.putString(key,data.optString(key));
                }
            }else {
                // Otherwise a non-empty string at index 1 becomes a key with an empty value, e.g.
                // "login" gives login="".
                String param = params.optString(1);
                if(!PdrUtil.isEmpty(param)){
                    bundle.putString(param,"");
                }
            }
            // The event is logged even when the bundle stays empty.
            mFirebaseAnalytics.logEvent(event,bundle);
        }
    }
}
