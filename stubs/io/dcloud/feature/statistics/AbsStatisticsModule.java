// Stand-in for the app runtime that loads this plug-in (no registry serves it): only what the plug-ins call.
package io.dcloud.feature.statistics;

import android.content.Context;

/** Base of a statistics feature: the host reads its id and description after init. */
public abstract class AbsStatisticsModule {
    public String id;
    public String description;

    public void init(Context pContext) {
    }
}
