// Stand-in for the app runtime that loads this plug-in (no registry serves it): only what the plug-ins call.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

/** Base of a module; the runtime sets its page's instance before a method is called. */
public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
