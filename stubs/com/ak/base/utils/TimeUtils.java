// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.base.utils;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** Wall-clock time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
