// Stand-in for the app runtime that loads this plug-in (no registry serves it): only what the plug-ins call.
package io.dcloud.feature.uniapp.common;

import com.taobao.weex.common.WXModule;

/** Base of a uni-app module. */
public abstract class UniModule extends WXModule {
}
