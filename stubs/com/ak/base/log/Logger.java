// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.base.log;

import android.util.Log;

public final class Logger {
    public static final String TAG = "Torch";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
