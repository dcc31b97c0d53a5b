// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.core.loader;

/** The app's video options for a load. */
public class TorchVideoOption {
}
