// Stand-in for the app runtime that loads this plug-in (no registry serves it): only what the plug-ins call.
package io.dcloud.weex;

import android.app.Application;

/** A hook that the host calls when the application starts. */
public interface AppHookProxy {
    void onCreate(Application application);
}
