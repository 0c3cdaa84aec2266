// Stand-in for the Huawei ads kit banner size (BannerAdSize): no registry serves the HMS ads SDK.
package com.huawei.hms.ads;

public class BannerAdSize {
    /** 360 x 57 dp. */
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize();

    private BannerAdSize() {
    }
}
