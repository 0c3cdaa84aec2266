// Stand-in for the AppGallery update check (AppUpdateClient): no registry serves the Huawei update SDK.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** Status of the check result: the store knows no newer version. */
    public static final int NO_UPGRADE_INFO = 3;

    /** There is no store here, so the answer, given later on the main thread, is always "no update". */
    public void checkAppUpdate(Context context, final CheckUpdateCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onUpdateInfo(new Intent().putExtra("status", NO_UPGRADE_INFO));
            }
        });
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean mustUpdate) {
        new AlertDialog.Builder(context).setMessage("发现新版本").setPositiveButton("确定", null)
                .setCancelable(!mustUpdate).show();
    }
}
