// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.core.util;

import com.ak.base.utils.JsonUtils;

import org.json.JSONObject;

public final class ActionJsonBuilder {
    private ActionJsonBuilder() {
    }

    /** The JSON that says what a click on the ad does. */
    public static String build(String sourceSpaceId, String label, int actionType) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "sourceSpaceId", sourceSpaceId);
        JsonUtils.put(json, "label", label);
        JsonUtils.put(json, "actionType", actionType);
        return json.toString();
    }
}
