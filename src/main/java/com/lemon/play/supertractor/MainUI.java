/*
 * Runs the tractor card game screen. It connects a native C++ game engine, reached through the
 * native methods below, to a drawing panel, to the helper object held in gameBoard (sounds,
 * settings and the policy dialog), and to HMS account, buoy, banner-ad and app-update services.
 * onCreate shows the splash layout and starts HMS init. A successful init shows the buoy and tries
 * a silent sign-in, with an interactive sign-in activity as the fallback. onCreate also pushes the
 * saved levels into the engine and posts an update check. Once the player loads, startGame runs
 * after a five-second delay and begins the round on the panel. State is shared through the static
 * instance, the inGame, gameStarted and loggedIn flags, a private preferences file for score and
 * levels, and the default preferences for login and options.
 */
package com.lemon.play.supertractor;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.base.util.AppConfig;

import com.example.multi.UpdateManager;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.lemon.publish.HuaweiStoreConfig;
import com.lemon.publish.PrivacyPolicyManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * onCreate stores this object in the static instance, and the anonymous callbacks and Runnables
 * below reach the activity through it.
 */
public class MainUI extends Activity {
   PanelView panelView;
   /**
    * Read once in onCreate from the default display and used as the engine's and painter's drawing
    * area.
    */
   int screenWidth;
   /**
    * Also used in showBanner as the width of the ad container.
    */
   public int screenHeight ;
   public PrivacyPolicyManager gameBoard; // 游戏面板
   /**
    * showLoading creates this lazily and dismissLoading sets it back to null, so the null checks
    * in both methods and in onDestroy are the only guards.
    */
   public ProgressDialog loadingDialog = null; // 登录加载对话框
   public AlertDialog m_dialog;
   public Signature m_playid = null;
   /**
    * settleScore adds each round's result here, and saveState stores it under SelfScore0.
    */
   int selfScore = 0;
   RelativeLayout adContainer = null;
   /**
    * Assigned at the start of onCreate, before any callback that reads it, including the Toasts in
    * messageHandler and the preference writes in loadPlayer.
    */
   public static MainUI instance = null; // 游戏对象本身
   /**
    * Name of the private preferences file used by saveState and restoreState; updateHandler also
    * passes it to the update manager as the package name.
    */
   public static String prefsName = "com.lemon.play.supertractor.huawei"; // 配置文件名
   Button startButton;
   /**
    * Dispatches on arg1, not on what. 1 shows a toast about a protocol read error. 2 shows a
    * network error with only the dismiss button. 3 shows the protocol text with exit and agree
    * buttons and makes the dialog non-cancelable, so the user must choose one. 4 shows the text
    * with only the policy layout. Any other arg1 is ignored.
    */
   public Handler messageHandler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message message) {
         switch (message.arg1) {
            case 1:
               System.out.println("读取协议文件异常");
               Toast.makeText(instance, "读取协议文件异常", Toast.LENGTH_LONG).show();
               break;
            case 2:
               System.out.println("网络连接异常");
               gameBoard.messageView.setText("网络连接异常，无法正常读取隐私政策和用户协议");
               gameBoard.dismissButton.setVisibility(View.VISIBLE);
               gameBoard.exitButton.setVisibility(View.GONE);
               gameBoard.agreeButton.setVisibility(View.GONE);
               gameBoard.policyLayout.setVisibility(View.GONE);
               break;
            case 3:
               gameBoard.policyDialog.setCancelable(false);
               gameBoard.messageView.setText(gameBoard.protocolText);
               gameBoard.policyLayout.setVisibility(View.GONE);
               gameBoard.dismissButton.setVisibility(View.GONE);
               gameBoard.exitButton.setVisibility(View.VISIBLE);
               gameBoard.agreeButton.setVisibility(View.VISIBLE);
               break;
            case 4:
               gameBoard.messageView.setText(gameBoard.protocolText);
               gameBoard.policyLayout.setVisibility(View.VISIBLE);
               gameBoard.dismissButton.setVisibility(View.GONE);
               gameBoard.exitButton.setVisibility(View.GONE);
               gameBoard.agreeButton.setVisibility(View.GONE);
               break;
         }
         // Returning false lets the Handler's own handleMessage run too, and for a plain Handler
         // that does nothing.
         return false;
      }
   });

   static {
      // Runs when the class loads, before any native method below can be called; without the
      // library each native call would throw UnsatisfiedLinkError.
      System.loadLibrary("gamecoresuper"); // 加载C++库
   }

   /**
    * 从配置文件加载各种参数
    */
   private void restoreState() {
      // Reads the same file and keys that saveState writes.
      SharedPreferences state = getSharedPreferences(prefsName, MODE_PRIVATE); // 读取之前的记录
      this.selfScore = state.getInt("SelfScore0", 0);
      // On a first launch the defaults 2, 2 and -1 are the same values the new-game menu passes to
      // SetUpNum, so the engine starts as if just reset.
      SetUpNum(state.getInt("UpNum0", 2), state.getInt("UpNum1", 2), state.getInt("ZhuangIndex", -1));
   }

   private void hideBuoy() {
      Games.getBuoyClient(this).hideFloatWindow();
   }

   private void showBuoy() {
      // authReady becomes true only in the init success callback, so an onResume that comes before
      // HMS init finishes skips the buoy.
      if (authReady) {
         Games.getBuoyClient(this).showFloatWindow();
      }
   }

   public void openSettings() {
      Intent settingsActivity = new Intent(this, Settings.class);
      // Request code 0 is the one onActivityResult treats as a return from the settings screen.
      startActivityForResult(settingsActivity, 0);
   }

   public void saveState() {
      // Levels and dealer index are read from the native engine at call time, so the saved values
      // match the engine's current round state.
      SharedPreferences.Editor editor = getSharedPreferences(prefsName, MODE_PRIVATE).edit(); // 读取之前的记录
      editor.putInt("SelfScore0", this.selfScore);
      editor.putInt("UpNum0", GetUpNum0());
      editor.putInt("UpNum1", GetUpNum1());
      editor.putInt("ZhuangIndex", GetZhuangIndex());
      // commit writes synchronously on the calling thread; its boolean result is not checked.
      editor.commit(); // 应用配置
   }

   // 牌局状态（GetState/SetState），C++ 核心通过 javac -h 生成的头文件读取同一组常量
   public static final int STATE_IDLE = 0; // 一局开始之前
   /**
    * The values from 1 to 5 follow the order of a round: deal, hand the bottom cards over, dealer
    * buries them, play, then settle.
    */
   public static final int STATE_DEAL = 1; // 发牌
   public static final int STATE_DADI = 2; // 发完牌，底牌等待交给庄家
   public static final int STATE_KOU = 3; // 庄家扣底
   public static final int STATE_PLAY = 4; // 出牌
   public static final int STATE_END = 5; // 一局结束，级数和庄家已更新
   /**
    * The new-game confirmation sets this just before Clear, so the engine drops the steps left
    * from the abandoned round.
    */
   public static final int STATE_STOP = 0xA; // 重新开始：放弃旧牌局中尚未执行的步骤

   /**
    * Called last in onCreate, after restoreState has pushed the saved levels into the engine.
    */
   public native void InitData();

   public void releaseResources() {
      gameBoard.soundPool.release(); // 释放音效
   }

   /**
    * onCreate passes the full screen, from (0, 0) to (screenWidth, screenHeight).
    */
   public native void SetCanPaint(int startX, int startY, int endX, int endY); // 设置牌面可画的区域

   public native int GetCardCount(int index); // 获取指定索引的卡片个数

   public native void GetCards(byte[] dst, int[] counts); // 获取四个玩家的牌

   public native void GetPaiBytes(byte[] retData, int index); // 获取牌面数据

   public native int GetImgIndex(byte paiVal); // 获取牌的图片索引

   public native boolean IsPeople0CanLight(int count); // 判断是否可以第一次亮牌

   public native boolean UserLight(int count); // 玩家亮牌

   public native boolean HasLighted(); // 判断是否已经亮牌了

   public native boolean IsLightDouble(); // 判断是否是双张亮牌

   public native int GetLightHuaIndex(); // 获取人亮牌的花色;

   public native byte GetCurLightZhuCard(); // 获取最新亮主牌大小

   public native int GetLightPeopleIndex(); // 获取亮牌人的索引

   public native int GetZhuangIndex(); // 获取当前庄家索引

   public native int GetCurBitPeopleIndex(); // 获取当某个亮牌的更大时，则为那个人的索引

   public native void Clear(); // 进入初始化状态

   public native boolean IsWaiting(); // 当前是否处于等待状态

   public native void SetIsWaiting(boolean bWaiting);

   public native int GetState(); // 获取当前的状态

   public native void SetState(int State); // 设置当前的状态

   public native void RandCard(); // 随机牌

   /**
    * Used both by restoreState with saved values and by the new-game reset with 2, 2 and -1.
    */
   public native void SetUpNum(int UpNum0, int UpNum1, int ZhuangIndex); // 设置游戏配置

   public native int GetUpNum0();

   public native int GetUpNum1();

   public native boolean PutOneCard(); // 发一张牌

   public native boolean PutFirstOneCard(); // 开始发一张牌

   public native int GetChuPaiIndex(); // 获取出牌人的索引

   public native void Kou(); // 进入扣牌阶段

   public native boolean IsBegined();

   public native void GetDiCards(byte[] bysDiCards); // 获取底牌的牌值

   public native void PeopleKou(); // 玩家扣牌

   public native int GetTiShiIndex(int[] bysDiCards); // 获取亮牌提示

   public native int GetBakChuCards(int index, byte[] bysDiCards); // 获取备份的出牌牌值

   public native int GetBakFirstChuPockerSize(); // 获取备份的出牌数

   public native int GetFirstChuPockerSize(); // 获取第一次出牌的数量

   public native boolean ChuPai();

   public native boolean ChuPai2(int peopleIndex);

   public native int GetChuCards(int index, byte[] bysDiCards); // 获取出牌的牌值

   public native boolean GetTiShi(int index);

   public native void DaDi(); // 打底

   public native int PeopleCanChu(int index); // 让电脑选牌

   public native void SetSelPokers(byte[] retData, int count); // 获得用户选好的牌

   public native int GetScore();

   public native int GetCurScore(); // 获得当前的得分

   @TargetApi(Build.VERSION_CODES.M)
   public void checkPermissions() {
      List<String> permissions = new ArrayList<>();
      if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
         permissions.add(Manifest.permission.READ_PHONE_STATE);
      }
      if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
         permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
      if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
         permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
      }
      if (permissions.size() != 0) {
         String[] permissionNeeds = new String[permissions.size()];
         permissions.toArray(permissionNeeds);
         // The answer returns to the activity under request code 1024.
         requestPermissions(permissionNeeds, 1024);
      }
   }

   public void checkUpdate() {
      // Results arrive in AppUpdateCallback. initHms calls this each time it runs, so every init
      // retry also starts another update check.
      JosApps.getAppUpdateClient(MainUI.this).checkAppUpdate(MainUI.this, new AppUpdateCallback(MainUI.this));
   }

   public void loadPlayer() {
      // Runs after either silent or interactive sign-in succeeds. On success it records IsLogin
      // true and Refused false in the default preferences and schedules startGame. On failure it
      // shows a toast.
      Games.getPlayersClient(this).getGamePlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
         @Override // 根据玩家对局授权成功后，获取到玩家信息
         public void onSuccess(Player player) {
            dismissLoading();
            System.out.println("登录成功====onSuccess===");
            loggedIn = true;
            SharedPreferences.Editor defaultSet = PreferenceManager.getDefaultSharedPreferences(MainUI.instance)
                  .edit();
            defaultSet.putBoolean("IsLogin", true);
            defaultSet.putBoolean("Refused", false);
            defaultSet.commit();
            startGame();
         }
      }).addOnFailureListener(new OnFailureListener() {
         @Override
         public void onFailure(Exception e) {
            dismissLoading();
            if (e instanceof ApiException) {
               // unified error code
               ApiException apiException = (ApiException) e;
               String rtnCode = "rtnCode:" + apiException.getStatusCode();
               System.out.println("登录失败====rtnCode===" + rtnCode);
               Toast.makeText(instance, "获取登录信息失败，请退出重新登录", Toast.LENGTH_LONG).show();
               // For these three status codes the whole init and sign-in chain restarts through
               // initHms; any other code or exception type only dismisses the loading dialog.
               if (7400 == apiException.getStatusCode() || 7018 == apiException.getStatusCode()
                     || 7401 == apiException.getStatusCode()) {
                  initHms();
               }
            }
         }
      });
   }

   public AccountAuthParams buildAuthParams() {
      // Both silentSignIn and startSignIn build their auth service from these default game
      // parameters.
      return new AccountAuthParamsHelper(
            AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
   }

   public void dismissLoading() {
      // Posted to the UI thread because the task callbacks that call this may not run there.
      // Setting the field to null makes the next showLoading build a new dialog.
      this.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
               loadingDialog.dismiss();
               loadingDialog = null;
            }
         }
      });
   }

   /**
    * A static nested class, so it keeps its activity through an explicit field rather than an
    * implicit outer reference.
    */
   private static class AppUpdateCallback implements CheckUpdateCallBack {

      private MainUI activity;

      private AppUpdateCallback(MainUI activity) {
         this.activity = activity;
      }

      @Override
      public void onUpdateInfo(Intent intent) {
         if (intent != null) {
            // Only an ApkUpgradeInfo under this extra key leads to the update dialog; any other
            // payload, or a null intent, is ignored.
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            if (info instanceof ApkUpgradeInfo) {
               JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, ((ApkUpgradeInfo) info), false);
            }
         }
      }

      @Override
      public void onMarketInstallInfo(Intent intent) {
         Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
      }

      @Override
      public void onMarketStoreError(int responseCode) {
      }

      @Override
      public void onUpdateStoreError(int responseCode) {
      }
   }

   private boolean authReady = false;

   public void showBanner() {
      // Stops a second ad container from being added to the window if startGame's delayed task
      // runs showBanner more than once.
      if (bannerShown)
         return;
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
      params.topMargin = 0;
      params.width = screenHeight;
      params.leftMargin = 0;
      adContainer = new RelativeLayout(this);
      adContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      addContentView(adContainer, params);
      BannerView bannerView = new BannerView(this);
      // 设置广告位id，必填项
      bannerView.setAdId("YOUR_BANNER_AD_ID");
      bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
      adContainer.addView(bannerView);
      bannerView.loadAd(new AdParam.Builder().build());
      // The banner rotates every 60 seconds.
      bannerView.setBannerRefresh(60l);// 设置横幅广告轮播间隔
      bannerView.setAdListener(adListener);
      bannerShown = true;
   }

   public boolean bannerShown = false;

   /**
    * Only the load and failure events are logged; every other ad event is ignored.
    */
   private AdListener adListener = new AdListener() {
      @Override
      public void onAdLoaded() {
         Log.i("GameIdActivity", "横幅广告加载 onAdShowed.");
      }

      // 当广告关闭时调用该方法
      @Override
      public void onAdClosed() {
      }

      // 当请求广告失败时调用该方法
      @Override
      public void onAdFailed(int errorCode) {
         Log.i("GameIdActivity", "横幅广告加载 失败errorCode:" + errorCode);
      }

      @Override
      public void onAdClicked() {
      }

      // 当点击广告且广告跳出当前应用时调用该接口
      @Override
      public void onAdLeave() {
      }

      @Override
      public void onAdOpened() {
      }
   };

   public void initHms() {
      // The same default game parameters used by buildAuthParams.
      AccountAuthParams params = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
      // 初始化JosApps，初始化请调用init()方法
      JosAppsClient client = JosApps.getJosAppsClient(this);
      // The resource loader gets this activity as its context before init starts.
      ResourceLoaderUtil.setmContext(MainUI.this);
      client.init(new AppParams(params, new AntiAddictionCallback() {
         @Override
         public void onExit() {
            // When the anti-addiction check asks for an exit, the whole process ends, not just
            // this activity.
            System.exit(0);
         }
      })).addOnSuccessListener(new OnSuccessListener<Void>() {
         @Override
         public void onSuccess(Void device) {
            // Success opens the rest of the flow: the buoy may now be shown, and silent sign-in
            // begins.
            authReady = true;
            showBuoy();
            silentSignIn();
         }

      }).addOnFailureListener(new OnFailureListener() {
         @Override
         public void onFailure(Exception e) {
            if (e instanceof ApiException) {
               int rtnCode = ((ApiException) e).getStatusCode();
               System.out.println("初始化失败====rtnCode===" + rtnCode);
               // For status 7401 or 7018, init is retried at once by calling this method again,
               // with no delay or count limit; other failures stop here.
               if (rtnCode == 7401) {
                  initHms();
               }
               if (rtnCode == 7018) {
                  initHms();
               }
            }
         }
      });

      // Runs as soon as init is queued and does not wait for its result.
      checkUpdate();
   }

   public void showLoading() {
      this.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            // The dialog is reused if it already exists, and a dialog already on screen is not
            // shown again, so repeated sign-in attempts show only one.
            if (loadingDialog == null) {
               loadingDialog = new ProgressDialog(MainUI.this);
            }
            if (loadingDialog.isShowing()) {
               return;
            }
            loadingDialog.setTitle("登录中...");
            loadingDialog.show();
         }
      });
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Paired with hideBuoy in onPause, so the floating buoy is visible only while this screen is
      // in front.
      showBuoy();
      Log.e("GameIdActivity", "onResume");
   }

   public void silentSignIn() {
      // The loading dialog goes up before the request. Every failure dismisses it, but only an
      // ApiException failure falls through to the interactive sign-in.
      showLoading(); // the service silently sign in
      AccountAuthManager.getService(this, buildAuthParams()).silentSignIn().addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
         @Override
         public void onSuccess(AuthAccount authAccount) {
            System.out.println("getCurrentPlayer====addOnSuccessListener===");
            loadPlayer();
         }
      }).addOnFailureListener(new OnFailureListener() {
         @Override
         public void onFailure(Exception exception) {
            dismissLoading();
            if (exception instanceof ApiException) {
               System.out.println("getCurrentPlayer====addOnFailureListener===");
               startSignIn();
            }
         }
      });
   }

   public void startSignIn() {
      Intent intent = AccountAuthManager.getService(this, buildAuthParams()).getSignInIntent();
      // onActivityResult matches on this same value, 3000.
      int REQUEST_CODE_SIGN_IN = 3000;
      startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Reloads options after the settings screen closes. Each option is applied only when it
      // changed, so images and background are not reloaded for nothing. The two options stored as
      // strings go through Integer.parseInt, which throws on text that is not a number.
      if (requestCode == 0) {
         SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(this);
         Boolean soundOpened = setting.getBoolean("key_options_voice", true);
         String s = setting.getString("key_options_depth_frequency", "0");
         if (soundOpened) {
            gameBoard.soundOpened = 1;
         } else {
            gameBoard.soundOpened = 0;
         }
         int nIndex = Integer.parseInt(s);
         if (nIndex != gameBoard.viewCardIndex) {
            gameBoard.viewCardIndex = nIndex;
            panelView.painter.loadImages();
         }
         gameBoard.cardTipShown = setting.getBoolean("chupaitishi", false);
         s = setting.getString("iBgIndex", "0");
         nIndex = Integer.parseInt(s);
         // The first check fires only in a game; the second fires in any case. Whichever assigns
         // first makes the other condition false, so the background reloads once whenever the
         // index changed.
         if (nIndex != gameBoard.backgroundIndex && inGame) {
            gameBoard.backgroundIndex = nIndex;
            panelView.painter.loadBackground();
         }
         if (nIndex != gameBoard.backgroundIndex) {
            gameBoard.backgroundIndex = nIndex;
            panelView.painter.loadBackground();
         }
         // Called while the newly chosen background index is still set, before the welcome-screen
         // reset below.
         gameBoard.saveSettings();

         // On the welcome screen the background goes back to -1 after saving. For example,
         // choosing background 2 there loads 2, saves, then sets -1 and reloads.
         if (!inGame) {
            gameBoard.backgroundIndex = -1;
            panelView.painter.loadBackground();
         }
         panelView.invalidate();
      }
      // Result of the interactive sign-in started by startSignIn.
      if (requestCode == 3000) {
         // get sign in result form intent, and then get sign in account and
         // sign in result through getSignInResultFromIntent.
         Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
         // Success goes on to loadPlayer, which starts the game. Failure records IsLogin false and
         // asks the user to sign in.
         if (authAccountTask.isSuccessful()) {
            System.out.println("登录成功=======");
            // The sign in succeeded.
            AuthAccount authAccount = authAccountTask.getResult();
            //到开发者后台绑定Server Auth Code服务取accessToken
            String serviceAuthCode = authAccount.getAuthorizationCode();
            Log.i("GameIdActivity", "serverAuthCode:" + serviceAuthCode);
            // 响应成功之后，获取用户的游戏ID
            loadPlayer();
         } else {
            dismissLoading();
            SharedPreferences.Editor defaultSet = PreferenceManager.getDefaultSharedPreferences(MainUI.instance)
                  .edit();
            defaultSet.putBoolean("IsLogin", false);
            defaultSet.commit();
            // The sign in failed.
            Toast.makeText(this, "请登录华为账号", Toast.LENGTH_LONG).show();
            Log.e("GameIdActivity", "sign in failed:"
                  + ((ApiException) authAccountTask.getException()).getStatusCode());
         }
      }
   }

   @Override
   public void onBackPressed() {
      // Asks for confirmation. Exit calls exitApp, and cancel only plays the click sound.
      new AlertDialog.Builder(MainUI.this).setTitle("退出").setMessage("您确定要退出吗？")
            .setPositiveButton("退出", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  exitApp();
               }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  gameBoard.playSound(1); // click sound
               }
            }).show();
   }

   public void startGame() {
      // The runnable checks gameStarted itself, so if several starts are scheduled, or the menu
      // already began a game, the later runs return early. The banner appears only if the ysxy
      // flag is true in the preferences file named by HuaweiStoreConfig.huaweiPackageName.
      Runnable updateThread = new Runnable() {
         public void run() {
            if (gameStarted)
               return;
            instance.inGame = true;
            instance.gameBoard.loadSettings();
            instance.panelView.painter.loadImages(); // 加载图片
            instance.startButton.setVisibility(View.GONE);
            instance.panelView.beginGame();
            instance.gameBoard.playSound(1); // click sound
            instance.gameStarted = true;
            SharedPreferences setting = instance.getSharedPreferences(HuaweiStoreConfig.huaweiPackageName, MODE_PRIVATE);
            boolean showBanner = setting.getBoolean("ysxy", false);
            if (showBanner) {
               showBanner();
            }
         }
      };
      // The game starts 5000 ms after the player loads.
      delayHandler.postDelayed(updateThread, 5000);
   }

   /**
    * Created while the activity is built on the main thread, so the delayed runnables run on the
    * UI thread.
    */
   public Handler delayHandler = new Handler();
   public boolean loggedIn = false;
   public boolean gameStarted = false;
   /**
    * Static, so it keeps its value across activity re-creation in the same process. While it is
    * false the welcome screen is shown with background index -1.
    */
   public static boolean inGame = false;

   public void exitApp() {
      // The activity is finished and the sounds released before the process is killed.
      MainUI.this.finish();
      releaseResources();
      System.exit(0);
   }

   @Override
   protected void onPause() {
      super.onPause();
      hideBuoy();
   }

   public void settleScore() {
      // The round's score is added whether it is positive or not, and only the sound differs: 4
      // for a gain, 5 for zero or a loss. For example, selfScore 50 with a round score of -30
      // becomes 20 and plays sound 5. saveState then stores the new total.
      int count = GetCurScore();
      if (count > 0) {
         this.selfScore += count;
         gameBoard.playSound(4);
      } else {
         this.selfScore += count;
         gameBoard.playSound(5);
      }
      saveState();
   }

   /**
    * Created on the main thread and sent a message from a background thread in onCreate, so this
    * body runs on the UI thread. If a downloaded copy exists it is installed. Otherwise the
    * download is skipped when today's check is already recorded and the manager reports the app up
    * to date.
    */
   private Handler updateHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         try {
            UpdateManager mgtr = new UpdateManager(MainUI.this);
            mgtr.apkName = "SuperTractor.apk";
            mgtr.configName = "tuolajishengji.xml";
            mgtr.packageName = prefsName;
            mgtr.serverUrl = "https://apps.example/update/";
            AppConfig.appName = "supertractor";
            if (!mgtr.hasLocalCopy()) {
               SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
               // Stored and compared as a yyyyMMdd string, so the check runs at most once per
               // calendar day unless isUpToDate reports false.
               String today = sdf.format(new Date());
               String lastUpdate = gameBoard.getSoftUpdate();
               if (today.equals(lastUpdate) && mgtr.isUpToDate()) {
                  return;
               }
               mgtr.downloadUpdate();
               gameBoard.saveSoftUpdate(today);
            } else {
               mgtr.installFile(mgtr.getLocalPath(), false);
            }
         } catch (java.lang.Exception ex) {
            // Any exception is swallowed, so a failed update check never reaches the game.
            ex.getMessage();
         }
      }
   };

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // The back key opens the same exit confirmation and is consumed by returning true; every
      // other key goes to the default handling.
      switch (keyCode) {
         case KeyEvent.KEYCODE_BACK:
            new AlertDialog.Builder(MainUI.this).setTitle("退出").setMessage("您确定要退出吗？")
                  .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                        exitApp();
                        releaseResources();
                        System.exit(0);
                     }
                  }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                        gameBoard.playSound(1); // click sound
                     }
                  }).show();
            break;
         default:
            return super.onKeyDown(keyCode, event);
      }
      return true;
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.left_menu, menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      super.onOptionsItemSelected(item);
      switch (item.getItemId()) {
         case R.id.newGame:
            // If the engine reports a round in progress, the user is asked first. Otherwise a
            // signed-out user goes through silent sign-in, which ends in the delayed startGame,
            // and a signed-in user starts at once.
            if (IsBegined()) {
               new AlertDialog.Builder(MainUI.this).setTitle("开始").setMessage("您确定要重新开始吗？")
                     .setPositiveButton("开始", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           gameBoard.playSound(1); // click sound
                           SetState(STATE_STOP);
                           startButton.setVisibility(View.GONE);
                           instance.Clear();
                           // Levels go back to 2 and 2, and the dealer index to -1, so a confirmed
                           // new game restarts from the beginning rather than from the saved
                           // levels.
                           instance.SetUpNum(2, 2, -1);
                           panelView.beginGame();
                        }
                     }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           gameBoard.playSound(1); // click sound
                        }
                     }).show();
            } else {
               if (!instance.loggedIn) {
                  instance.silentSignIn();
               } else {
                  inGame = true;
                  // Set before the game begins, so a delayed startGame still pending from sign-in
                  // returns early instead of starting a second time.
                  instance.gameStarted = true;
                  instance.gameBoard.loadSettings();
                  instance.panelView.painter.loadImages(); // 加载图片
                  instance.startButton.setVisibility(View.GONE);
                  instance.panelView.beginGame();
                  instance.gameBoard.playSound(1); // click sound
               }
            }
            // Only the new-game item reports the event as handled; the others fall through to
            // return false.
            return true;
         case R.id.settings:
            openSettings();
            break;
         case R.id.exit:
            new AlertDialog.Builder(MainUI.this).setTitle("退出").setMessage("您确定要退出吗？")
                  .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                        exitApp();
                        releaseResources();
                        System.exit(0);
                     }
                  }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                        gameBoard.playSound(1); // click sound
                     }
                  }).show();
            break;
         case R.id.privacyPolicy:
            gameBoard.showPrivacyDialog();
            break;
         default:
            break;
      }
      return false;
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Cancelled here because a dialog still attached when the activity is destroyed would leak
      // its window.
      if (loadingDialog != null)
         loadingDialog.cancel();
      releaseResources();
   }

   /**
    * Called when the activity is first created.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must come before any setContentView call, or the window rejects the feature request.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      instance = this;
      gameBoard = new PrivacyPolicyManager(); // 获取游戏对象
      // All three branches set the same splash layout; only the log tag differs.
      if (gameBoard.isNotFirstDay()) {
         if (gameBoard.isNetworkAvailable(this)) {
            Log.v("onCreate", "Mobwin");
            setContentView(R.layout.splash);

         } else {
            Log.v("onCreate", "KG");
            setContentView(R.layout.splash);
         }
      } else {

         setContentView(R.layout.splash);
      }
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
      screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
      screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
      // Starts the asynchronous HMS chain early; its callbacks come back later, after the views
      // below are set up.
      initHms();
      SharedPreferences defaultShare = PreferenceManager.getDefaultSharedPreferences(MMUApplication.getInstance());
      Boolean Refused = defaultShare.getBoolean("Refused", false);
      System.out.println("Refused==" + Refused);
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
         checkPermissions();
      }
      startButton = findViewById(R.id.start); // 开始按钮
      // Hidden whatever the engine state; the IsBegined check below leaves it hidden too.
      startButton.setVisibility(View.GONE); // 隐藏开始按钮
      if (this.IsBegined()) {
         startButton.setVisibility(View.GONE);
      }
      startButton.setOnClickListener(new Button.OnClickListener() { // 开始按钮点击监听
            @Override
            public void onClick(View v) {
               gameBoard.showErrorDialog(7);
               startButton.setVisibility(View.GONE);
               panelView.beginGame();
               gameBoard.playSound(1); // click sound
            }
         });
      View button = this.findViewById(R.id.moreButton);
      button.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View arg0) {
            gameBoard.playSound(1); // click sound
            openOptionsMenu();
         }
      });
      gameBoard.loadSettings(); // 加载游戏设置
      gameBoard.loadSounds(); // 加载音乐
      // The welcome screen has no background, marked by -1, until a game starts.
      if (!inGame) // 欢迎画面的时候不需要背景
      {
         instance.gameBoard.backgroundIndex = -1;
      }
      // The engine and painter get the same full-screen area. panelView must be looked up before
      // the painter is used on the next lines.
      instance.SetCanPaint(0, 0, screenWidth, screenHeight);
      panelView = findViewById(R.id.panelView); // 牌面画布
      instance.panelView.painter.setArea(0, 0, screenWidth, screenHeight);
      instance.panelView.painter.loadImages();
      // Saved levels reach the engine before InitData runs.
      this.restoreState(); // 恢复游戏
      instance.gameBoard.showErrorDialog(7);
      this.InitData();
      // The thread only posts a message, so the update work itself runs on updateHandler's
      // main-thread looper.
      new Thread() {
         public void run() {
            updateHandler.sendEmptyMessage(0);
         }
      }.start();
   }

}
