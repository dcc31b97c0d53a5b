// Stand-in for the app runtime that loads this plug-in (no registry serves it): only what the plug-ins call.
package io.dcloud.common.util;

public final class PdrUtil {
    private PdrUtil() {
    }

    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }
}
