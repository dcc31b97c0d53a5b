// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.base.bean;

import com.ak.base.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/** What an ad shows, kept as the JSON that reports carry. */
public class AdContent {
    final JSONObject json = new JSONObject();

    public void setContentImg(String url) {
        JsonUtils.put(json, "contentImg", url);
    }

    public void setImages(JSONArray images) {
        JsonUtils.put(json, "images", images);
    }

    public void setImageWidth(int width) {
        JsonUtils.put(json, "imageWidth", width);
    }

    public void setImageHeight(int height) {
        JsonUtils.put(json, "imageHeight", height);
    }

    public void setTitle(String title) {
        JsonUtils.put(json, "title", title);
    }

    public void setLogo(String logo) {
        JsonUtils.put(json, "logo", logo);
    }

    public void setDescription(String description) {
        JsonUtils.put(json, "description", description);
    }

    public void setSourceName(String name) {
        JsonUtils.put(json, "sourceName", name);
    }

    public void setSourceIcon(String icon) {
        JsonUtils.put(json, "sourceIcon", icon);
    }

    public void setSourceId(int id) {
        JsonUtils.put(json, "sourceId", id);
    }

    public void setButtonText(String text) {
        JsonUtils.put(json, "buttonText", text);
    }

    /** The label that names the ad: its title. */
    public String getLabel() {
        return json.optString("title");
    }
}
