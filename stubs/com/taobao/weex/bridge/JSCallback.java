// Stand-in for the app runtime that loads this plug-in (no registry serves it): only what the plug-ins call.
package com.taobao.weex.bridge;

/** The page's callback for one module call. */
public interface JSCallback {
    void invoke(Object data);
}
