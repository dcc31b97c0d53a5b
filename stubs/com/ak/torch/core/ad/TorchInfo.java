// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.core.ad;

/** Which ad a unified callback is about. */
public class TorchInfo {
    public final String torchSpaceId;
    public final String requestId;
    public final int sourceId;

    public TorchInfo(String torchSpaceId, String requestId, int sourceId) {
        this.torchSpaceId = torchSpaceId;
        this.requestId = requestId;
        this.sourceId = sourceId;
    }
}
