// Stand-in for the Huawei ads kit banner (BannerView): no registry serves the HMS ads SDK.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

/** There is no ad network here: every request ends in "no ad", so the banner stays empty. */
public class BannerView extends View {
    private AdListener listener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
    }

    public void setBannerAdSize(BannerAdSize size) {
    }

    /** Refreshing applies to a shown ad; none is ever filled. */
    public void setBannerRefresh(long seconds) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports on the main thread, to the listener set by then, that no ad was filled. */
    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(AdParam.ErrorCode.NO_AD);
                }
            }
        });
    }
}
