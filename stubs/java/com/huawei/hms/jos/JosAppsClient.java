// Stand-in for the Huawei Mobile Services game services client (JosAppsClient): no registry serves HMS.
package com.huawei.hms.jos;

import b.b.c.a.i;

public class JosAppsClient {
    /** HMS Core is present on this device, so initialisation succeeds. */
    public i<Void> init(AppParams params) {
        return i.forResult(null);
    }
}
