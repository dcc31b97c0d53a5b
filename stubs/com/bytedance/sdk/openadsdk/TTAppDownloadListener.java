// Stand-in for the ad SDK that the plug-in wraps (an ad service; no registry serves it): a plain loaded
// feed ad that the host fills, with only the members that the plug-in calls.
package com.bytedance.sdk.openadsdk;

/** The SDK's callbacks for an app download that an ad started. */
public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
