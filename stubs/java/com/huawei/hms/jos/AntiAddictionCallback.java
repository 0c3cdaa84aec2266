// Stand-in for the Huawei Mobile Services anti-addiction callback: no registry serves HMS.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
