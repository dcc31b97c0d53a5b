// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.base.bean;

import com.ak.base.utils.JsonUtils;

import org.json.JSONObject;

/** One loaded ad as the core tracks and reports it; toString gives its JSON. */
public class AdInfo {
    private final JSONObject json = new JSONObject();
    private final AdSpaceInfo space;

    private AdInfo(AdSpaceInfo space) {
        this.space = space;
        JsonUtils.put(json, "space", space.getSpaceKey());
    }

    public static AdInfo from(AdSpaceInfo space) {
        return new AdInfo(space);
    }

    public String getAdSourceSpaceId() {
        return space.getSourceSpaceId();
    }

    public String getTorchAdSpaceId() {
        return space.getTorchSpace().getId();
    }

    public void setAttrType(int attrType) {
        JsonUtils.put(json, "attrType", attrType);
    }

    public void setLoadInfo(String loadInfo) {
        JsonUtils.put(json, "loadInfo", loadInfo);
    }

    public void setAppStatus(int appStatus) {
        JsonUtils.put(json, "appStatus", appStatus);
    }

    public AdInfo setActionJson(String actionJson) {
        JsonUtils.put(json, "action", actionJson);
        return this;
    }

    public AdInfo setContent(AdContent content) {
        JsonUtils.put(json, "content", content.json);
        return this;
    }

    public AdInfo setExtras(String extras) {
        JsonUtils.put(json, "extras", extras);
        return this;
    }

    public void setClickType(int clickType) {
        JsonUtils.put(json, "clickType", clickType);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
