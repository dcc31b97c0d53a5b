/*
 * Treats a string as empty when it is null or has zero length.
 */
package com.chinaums.pppay.util;

public final class Common {
    private Common() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
