package com.lemon.publish;

/**
 * 华为应用商店配置信息
 */

public class HuaweiStoreConfig {
    // 应用包名
    public static String huaweiPackageName="com.lemon.play.supertractor.huawei";

}
