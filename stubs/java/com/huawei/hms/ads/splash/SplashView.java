// Stand-in for the Huawei ads kit splash ad view (SplashView): no registry serves the HMS ads SDK.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hms.ads.AdParam;

/** There is no ad network here: every load ends in "no ad", so nothing is ever displayed. */
public class SplashView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdDismissed() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }
    }

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
    }

    public void setLogoResId(int resId) {
    }

    public void setMediaNameResId(int resId) {
    }

    public void setAudioFocusType(int type) {
    }

    /** Reports "no ad" on the main thread after this returns, unless the view is destroyed first. */
    public void load(String slotId, int orientation, AdParam param, final SplashAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdParam.ErrorCode.NO_AD);
            }
        });
    }

    public void destroyView() {
        handler.removeCallbacksAndMessages(null);
    }

    public void pauseView() {
    }

    public void resumeView() {
    }
}
