// Stand-in for the Huawei ads kit splash display listener (SplashAdDisplayListener): no registry serves the HMS ads SDK.
package com.huawei.hms.ads.splash;

public abstract class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
