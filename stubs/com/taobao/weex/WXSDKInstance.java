// Stand-in for the app runtime that loads this plug-in (no registry serves it): only what the plug-ins call.
package com.taobao.weex;

import android.content.Context;

import com.taobao.weex.common.WXModule;

import java.util.Map;

/** One page: its context, and the listener through which the page receives module and component events. */
public class WXSDKInstance {
    private final Context context;
    private EventListener eventListener;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void fireModuleEvent(String eventName, WXModule module, Map<String, Object> params) {
        fireEvent(module.getClass().getSimpleName(), eventName, params);
    }

    public void fireEvent(String target, String type, Map<String, Object> data) {
        if (eventListener != null) {
            eventListener.onEvent(target, type, data);
        }
    }

    /** The page's side: receives each event fired by a module or a component. */
    public interface EventListener {
        void onEvent(String target, String type, Map<String, Object> data);
    }
}
