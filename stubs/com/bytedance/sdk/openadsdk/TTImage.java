// Stand-in for the ad SDK that the plug-in wraps (an ad service; no registry serves it): a plain loaded
// feed ad that the host fills, with only the members that the plug-in calls.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;
    private final int width;
    private final int height;

    public TTImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
