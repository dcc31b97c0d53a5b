// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.core;

import com.ak.torch.core.view.TorchCustomUI;

public final class Core {
    private static final Core CORE = new Core();
    private TorchCustomUI customUI;

    public static Core b() {
        return CORE;
    }

    /** The dialog handler that the app registered, or null. */
    public TorchCustomUI d() {
        return customUI;
    }

    public void setCustomUI(TorchCustomUI customUI) {
        this.customUI = customUI;
    }
}
