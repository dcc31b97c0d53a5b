// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.base.bean;

/** The ad space that a load was made for, as the core hands it to an adapter. */
public class AdSpaceInfo {
    private final String spaceKey;
    private final TorchSpace torchSpace;
    private final String sourceSpaceId;
    private final String requestId;
    private final String loadInfo;
    private final String extras;

    public AdSpaceInfo(String spaceKey, String torchSpaceId, String sourceSpaceId, String requestId,
                       String loadInfo, String extras) {
        this.spaceKey = spaceKey;
        this.torchSpace = new TorchSpace(torchSpaceId);
        this.sourceSpaceId = sourceSpaceId;
        this.requestId = requestId;
        this.loadInfo = loadInfo;
        this.extras = extras;
    }

    public String getSpaceKey() {
        return spaceKey;
    }

    public TorchSpace getTorchSpace() {
        return torchSpace;
    }

    public String getSourceSpaceId() {
        return sourceSpaceId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getLoadInfo() {
        return loadInfo;
    }

    public String getExtras() {
        return extras;
    }

    public static class TorchSpace {
        private final String id;

        TorchSpace(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
