// Stand-in for the AppGallery update SDK's upgrade info (ApkUpgradeInfo): no registry serves the Huawei update SDK.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
