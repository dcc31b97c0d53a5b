// Stand-in for the app runtime that loads this plug-in (no registry serves it): only what the plug-ins call.
package io.dcloud.application;

import android.content.Context;

/** The host application: it hands its context over at start. */
public class DCLoudApplicationImpl {
    private static final DCLoudApplicationImpl SELF = new DCLoudApplicationImpl();
    private Context context;

    public static DCLoudApplicationImpl self() {
        return SELF;
    }

    public void onCreate(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
