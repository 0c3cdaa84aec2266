/*
 * Runs the launch screen: it makes sure the privacy policy and user agreement are accepted, shows
 * a splash ad, then starts MainUI. Until agreement is stored under the "ysxy" flag, it records a
 * first-use date and opens a policy dialog whose text is downloaded with OkHttp. The network
 * callback passes results to policyHandler on the main thread, which switches the dialog's
 * buttons. Once agreement exists, or after the user agrees or closes the dialog, loadSplashAd
 * starts the ad and a five-second timeout. The ad callbacks, the timeout and onRestart all lead to
 * jumpToMain, whose paused flag starts MainUI once until onRestart clears it.
 */
package com.lemon.play.supertractor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.huawei.openalliance.ad.inter.HiAd;
import com.lemon.publish.HuaweiStoreConfig;

import java.io.IOException;
import java.util.Calendar;

public class SplashActivity extends Activity {
    /**
     * 日志标签。
     */
    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * 开屏广告视图。
     */
    private SplashView splashView;

    /**
     * 是否已暂停或已跳转入主程序。
     */
    private boolean paused = false;

    /**
     * 用于支持开屏显示的 Handler。
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Without window focus the timeout does nothing, and the jump is left to the ad
            // listener or to onRestart.
            if (hasWindowFocus()) {
                jumpToMain();
            }
            return false;
        }
    });

    /**
     * 广告监听。
     */
    private SplashView.SplashAdLoadListener adLoadListener = new SplashView.SplashAdLoadListener() {
        /**
         * 广告加载成功。
         */
        @Override
        public void onAdLoaded() {
            Log.i(TAG, "开屏广告载入 onAdLoaded.");
        }

        /**
         * 广告展示结束。
         */
        @Override
        public void onAdDismissed() {
            Log.i(TAG, "开屏广告 onAdDismissed.");
            // Both the end of the ad and a failed load go straight on to the main screen.
            jumpToMain();
        }

        /**
         * 广告加载失败。
         * @param errorCode 错误码。
         */
        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.i(TAG, "开屏广告载入 失败, errorCode: " + errorCode);
            jumpToMain();
        }
    };

    /**
     * 广告展示监听。
     */
    private SplashAdDisplayListener adDisplayListener = new SplashAdDisplayListener() {
        /**
         * 广告曝光。
         */
        @Override
        public void onAdShowed() {
        }

        /**
         * 广告点击。
         */
        @Override
        public void onAdClick() {
        }
    };

    /**
     * 请求广告并进行展示。
     */
    public void loadSplashAd() {
        // 请求广告。
        AdParam adParam = new AdParam.Builder().build();

        // 加载开屏广告。
        splashView = findViewById(R.id.ad_splash);
        // The display listener's callbacks are empty, so showing or tapping the ad changes nothing
        // here.
        splashView.setAdDisplayListener(adDisplayListener);

        // 设置首选logo图片资源, 如果应用内有logo的话。
        splashView.setLogoResId(R.drawable.ic_launch);

        // 设置首选文字资源, 如果应用内有app名称的话。
        splashView.setMediaNameResId(R.string.app_name);

        // 设置音频焦点模式。
        splashView.setAudioFocusType(1);

        // 加载广告。
        splashView.load("SPLASH_AD_SLOT_ID", 1, adParam, adLoadListener);

        // 超时时停止开屏。
        final int timeoutMsg = 1001;
        // Message 1001 is the same code that onStop removes. Clearing any earlier copy first keeps
        // a second call from leaving two timeouts queued.
        timeoutHandler.removeMessages(timeoutMsg);
        timeoutHandler.sendEmptyMessageDelayed(timeoutMsg, 5000);
    }

    /**
     * 跳转入主程序。
     */
    private void jumpToMain() {
        Log.i(TAG, "jump hasPaused: " + paused);

        if (!paused) {
            // Setting the flag before starting MainUI makes later calls from the ad listener or
            // the timeout return without starting it a second time.
            paused = true;
            Log.i(TAG, "jump into application");
            Intent intent = new Intent(this, MainUI.class);
            startActivity(intent);
            // The splash finishes one second after MainUI is started, through a Handler on the
            // looper of the thread that called jumpToMain.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashActivity.this.finish();
                }
            }, 1000);
        }
    }

    /**
     * 授权Handler
     */
    public Handler policyHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // arg1 selects the dialog state. 2 means a failed or non-2xx download and shows only
            // the close button. 3 shows the text with agree and refuse for a user who has not
            // agreed. 4 shows the text with the button layout for a user who already has.
            switch (msg.arg1) {
                case 1:
                    System.out.println("读取协议文件异常");
                    Toast.makeText(instance, "读取协议文件异常", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    System.out.println("网络连接异常");
                    messageView.setText("网络连接异常，无法正常读取隐私政策和用户协议");
                    closeButton.setVisibility(View.VISIBLE);
                    refuseButton.setVisibility(View.GONE);
                    agreeButton.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    // Making the dialog non-cancelable forces a choice through agree or refuse.
                    policyDialog.setCancelable(false);
                    messageView.setText(policyText);
                    buttonLayout.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    refuseButton.setVisibility(View.VISIBLE);
                    agreeButton.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    messageView.setText(policyText);
                    buttonLayout.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.GONE);
                    refuseButton.setVisibility(View.GONE);
                    agreeButton.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    });

    /**
     * UI页面变量
     */
    public static SplashActivity instance;
    /**
     * Assigned in showPolicyDialog and used by policyHandler and the button listeners.
     */
    public Dialog policyDialog;
    public Button closeButton, agreeButton, refuseButton;

    public TextView messageView;
    public LinearLayout buttonLayout;
    public CheckBox agreeCheckBox;

    // 创建后不保留引用的 Handler
    {
        new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                switch (msg.arg1) {
                    case 1:
                        loadSplashAd();
                        break;
                }
                return false;
            }

        });
    }

    /**
     * policyText holds the downloaded text; it is written on the OkHttp thread and read by
     * policyHandler. agreed is read from storage again in both places.
     */
    public String policyText = "";
    public boolean agreed = false;


    /**
     * 显示隐私协议
     */
    public void showPolicyDialog() {

        // Inflated against the static instance, which onCreate sets before calling this method.
        View view = LayoutInflater.from(instance).inflate(R.layout.dialog_policy, null);
        TextView title = view.findViewById(R.id.title);
        refuseButton = view.findViewById(R.id.refuseButton);
        agreeButton = view.findViewById(R.id.agreeButton);
        messageView = view.findViewById(R.id.messageView);
        closeButton = view.findViewById(R.id.closeButton);
        buttonLayout = view.findViewById(R.id.ButtonLayout);
        agreeCheckBox = view.findViewById(R.id.agreeCheckBox);
        SharedPreferences sharedPreferences = instance.getSharedPreferences(HuaweiStoreConfig.huaweiPackageName, Context.MODE_PRIVATE);
        // Missing keys count as false.
        agreed = sharedPreferences.getBoolean("ysxy", false);

        // The download runs in the background. Its messages are handled on the main thread only
        // after this method returns, so the dialog and views below are assigned before
        // policyHandler touches them.
        loadPolicy("yszc.txt");

        policyDialog = new Dialog(instance, R.style.custom_dialog);
        policyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        policyDialog.setContentView(view);

        policyDialog.show();
        title.setText("隐私政策和用户协议");


        // A transparent window background lets the layout's own shape show.
        policyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = instance.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams lp = policyDialog.getWindow().getAttributes();

        // The dialog takes 55 percent of the screen width and 70 percent of its height, so a 1920
        // by 1080 screen gives a 1056 by 756 pixel window.
        lp.width = (int) (width * 0.55);
        lp.height = (int) (height * 0.7);
        policyDialog.getWindow().setAttributes(lp);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes on without storing agreement, so the dialog appears again on the next launch.
                instance.loadSplashAd();
                policyDialog.cancel();
            }
        });
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing ends the whole process at once without storing anything, so the dialog
                // returns on the next launch.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad starts loading before the flag is saved. commit writes synchronously, so
                // the flag is stored before the dialog closes.
                instance.loadSplashAd();
                SharedPreferences.Editor editor = instance.getSharedPreferences(HuaweiStoreConfig.huaweiPackageName,
                        Context.MODE_PRIVATE).edit();
                editor.putBoolean("ysxy", true);
                editor.commit();
                policyDialog.cancel();
            }
        });

        // Either state of the check box closes the dialog without saving agreement.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    policyDialog.cancel();
                } else {
                    policyDialog.cancel();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        instance = this;

        SharedPreferences sharedPreferences = this.getSharedPreferences(HuaweiStoreConfig.huaweiPackageName, Context.MODE_PRIVATE);
        // A fresh install has no "ysxy" key, reads false and takes the policy path.
        boolean hasAgreed = sharedPreferences.getBoolean("ysxy", false);
        System.out.println("是否同意:" + hasAgreed);
        if (!hasAgreed) {
            // Runs on every launch until agreement is stored, so the saved first-use date is the
            // date of the last launch before agreeing.
            saveFirstDay();
            showPolicyDialog();
        } else {
            //华为广告
            HiAd.getInstance(this).enableUserInfo(true);
            HiAd.getInstance(this).initLog(true, 4);
            loadSplashAd();
        }
    }

    /**
     * SplashView被销毁。
     */
    @Override
    protected void onDestroy() {
        Log.i(TAG, "SplashActivity onDestroy.");
        super.onDestroy();
        // splashView stays null when loadSplashAd never ran, for example when the process ended at
        // the policy dialog.
        if (splashView != null) {
            splashView.destroyView();
        }
    }

    /**
     * SplashView休眠。
     */
    @Override
    protected void onPause() {
        Log.i(TAG, "SplashActivity onPause.");
        super.onPause();
        if (splashView != null) {
            splashView.pauseView();
        }
    }

    /**
     * 重新回到前台时跳转入主程序。
     */
    @Override
    protected void onRestart() {
        Log.i(TAG, "SplashActivity onRestart.");
        super.onRestart();
        // Clears the flag set in onStop, so coming back to the splash goes straight to MainUI,
        // unless the policy dialog still waits for an answer.
        paused = false;
        if (policyDialog == null || !policyDialog.isShowing()) {
            jumpToMain();
        }
    }

    /**
     * SplashView恢复。
     */
    @Override
    protected void onResume() {
        Log.i(TAG, "SplashActivity onResume.");
        super.onResume();
        if (splashView != null) {
            splashView.resumeView();
        }
    }

    /**
     * SplashView停止。
     */
    @Override
    protected void onStop() {
        Log.i(TAG, "SplashActivity onStop.");
        // Dropping the timeout and setting the flag keep a stopped splash from starting MainUI
        // from a late ad callback. onRestart clears the flag again.
        timeoutHandler.removeMessages(1001);
        paused = true;
        super.onStop();
    }

    /**
     * 首次使用的年月日
     */
    public void saveFirstDay() {
        Log.v("Main", "SaveFirstDay");
        SharedPreferences sharedPreferences = getSharedPreferences(HuaweiStoreConfig.huaweiPackageName, MODE_PRIVATE);
        // 实例化
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // 存入数据
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads 2 and is stored as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        editor.putInt("FirstYear", year);
        editor.putInt("FirstMonth", month);
        editor.putInt("FirstDay", day);
        // 提交修改
        editor.commit();
    }


    /**
     * 下载隐私协议文件
     */
    public String loadPolicy(String name) {
        // The call is queued asynchronously and its callbacks run on an OkHttp worker thread. So
        // they only post messages to policyHandler and never touch views.
        OkHttpClient client = new OkHttpClient();
        Request.Builder request = new Request.Builder();
        request.url("http://www.policy-host.example/update/Protocolh/Protocolpokerup.txt");
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.arg1 = 2;
                policyHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers 2xx codes only. Any other code maps to the network-failure
                // message.
                if (response.isSuccessful()) {
                    // string reads the whole body into policyText before the message is sent, so
                    // the handler sees the complete text.
                    policyText = response.body().string();
                    SharedPreferences sharedPreferences = instance.getSharedPreferences(HuaweiStoreConfig.huaweiPackageName, Context.MODE_PRIVATE);
                    // The stored flag, not the dialog's state, decides between the agree/refuse
                    // buttons and the already-agreed layout.
                    agreed = sharedPreferences.getBoolean("ysxy", false);
                    if (agreed) {
                        Message msg4 = new Message();
                        msg4.arg1 = 4;
                        policyHandler.sendMessage(msg4);
                    } else {
                        Message msg3 = new Message();
                        msg3.arg1 = 3;
                        policyHandler.sendMessage(msg3);
                    }
                }
                // Any non-2xx code maps to the same state as a network failure.
                if (!response.isSuccessful()) {
                    Message msg2 = new Message();
                    msg2.arg1 = 2;
                    policyHandler.sendMessage(msg2);
                }
                // Closing releases the response on both the success and the failure branch.
                response.close();
            }
        });

        // Returns at once, before the request completes, so the value is whatever policyText held
        // at that moment, which is empty on the first call.
        return policyText;
    }
}
