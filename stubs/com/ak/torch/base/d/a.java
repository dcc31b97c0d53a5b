// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.base.d;

/** Base of a module that the core loads: it reports its version and type. */
public abstract class a {
    public abstract String onModuleVersion();

    public abstract int getModuleType();
}
