// Stand-in for the component runtime that hosts this component (no registry serves it): only what the component calls.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

/** A native component of a page: the runtime makes its host view with createView(). */
public abstract class WXComponent<T extends View> {
    private final WXSDKInstance instance;
    private final BasicComponentData data;
    private T host;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this.instance = instance;
        this.data = basicComponentData;
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    protected abstract T initComponentHostView(Context context);

    /** The runtime's call: makes the host view in the page's context. */
    public T createView() {
        host = initComponentHostView(instance.getContext());
        return host;
    }

    public T getHostView() {
        return host;
    }

    public void fireEvent(String type) {
        instance.fireEvent(data.getRef(), type, null);
    }
}
