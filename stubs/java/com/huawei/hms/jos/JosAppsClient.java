// Stand-in for the Huawei Mobile Services game services client (JosAppsClient): no registry serves HMS.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    /** HMS Core is present on this device, so initialisation succeeds. */
    public Task<Void> init(AppParams params) {
        return Task.forResult(null);
    }
}
