// Stand-in for the app runtime that loads this plug-in (no registry serves it): only what the plug-ins call.
package com.taobao.weex;

import com.taobao.weex.common.WXModule;

public class WXSDKEngine {
    /** A module that the runtime destroys with its page. */
    public abstract static class DestroyableModule extends WXModule {
        public abstract void destroy();
    }
}
