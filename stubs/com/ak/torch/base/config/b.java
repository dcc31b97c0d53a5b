// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.base.config;

import android.net.Uri;

import java.io.File;

/** The core's configuration: j is the app's file-URI provider, null when none is configured. */
public class b {
    public static FileUriProvider j;

    public interface FileUriProvider {
        Uri getUriForFile(File file);
    }
}
