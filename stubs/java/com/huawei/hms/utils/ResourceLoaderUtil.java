// Stand-in for the Huawei Mobile Services resource loader (ResourceLoaderUtil): no registry serves HMS.
package com.huawei.hms.utils;

import android.content.Context;

public final class ResourceLoaderUtil {
    private static Context context;

    private ResourceLoaderUtil() {
    }

    public static void setmContext(Context c) {
        context = c.getApplicationContext();
    }
}
