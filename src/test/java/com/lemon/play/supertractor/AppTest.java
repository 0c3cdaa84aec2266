/*
 * Robolectric tests of the app's screens: the splash screen with its policy dialog, sign-in on
 * MainUI, the menu and back key, and the settings screen with its paid backgrounds. setUp calls
 * TestSupport.prepare and opens the SharedPreferences named by
 * HuaweiStoreConfig.huaweiPackageName, where "ysxy" turns true once the policy is agreed to. The
 * code under test posts its work, so tests advance the main looper with idle, idleFor or
 * TestSupport.idleUntil. StubServer supplies the policy text, and stopping it drives the
 * network-failure path.
 */
package com.lemon.play.supertractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.View;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.iapdemo.activity.NonConsumptionActivity;
import com.lemon.publish.HuaweiStoreConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
   private SharedPreferences store;

   @Before
   public void setUp() {
      TestSupport.prepare();
      store = RuntimeEnvironment.getApplication().getSharedPreferences(HuaweiStoreConfig.huaweiPackageName, Context.MODE_PRIVATE);
   }

   private static void idle() {
      // Runs the tasks already due on the main looper, without moving its clock.
      shadowOf(Looper.getMainLooper()).idle();
   }

   private ActivityController<SplashActivity> splashWithDialog() {
      // setup drives the activity through create, start and resume. The wait ends when either
      // button shows, which is once the policy download has finished or failed.
      ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
      SplashActivity splash = controller.get();
      TestSupport.idleUntil(() -> splash.agreeButton.getVisibility() == View.VISIBLE
            || splash.closeButton.getVisibility() == View.VISIBLE);
      return controller;
   }

   @Test
   public void firstLaunchShowsThePolicyAndAgreeingGoesOnToMainUI() throws Exception {
      ActivityController<SplashActivity> controller = splashWithDialog();
      SplashActivity splash = controller.get();
      // The expected text is read from the stub server's file, relative to the test's working
      // directory.
      String text = new String(Files.readAllBytes(new File("stubs/www/update/Protocolh/Protocolpokerup.txt").toPath()),
            StandardCharsets.UTF_8);
      assertEquals(text, splash.messageView.getText().toString());
      assertEquals(View.VISIBLE, splash.refuseButton.getVisibility());
      assertEquals(View.GONE, splash.closeButton.getVisibility());
      // The dialog must survive a stop and restart, and no activity may be started while it is
      // open.
      controller.pause().stop().restart().start().resume(); // away and back with the dialog open
      assertTrue(splash.policyDialog.isShowing());
      assertNull(shadowOf(splash).getNextStartedActivity());

      splash.agreeButton.performClick();
      // Idling lets the posted start of MainUI run before it is checked.
      idle();
      assertTrue(store.getBoolean("ysxy", false));
      assertEquals(MainUI.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
   }

   @Test
   public void refusingThePolicyEndsTheApp() {
      SplashActivity splash = splashWithDialog().get();
      splash.refuseButton.performClick();
      // Refusing kills the process, which ShadowProcess records, and it leaves the flag false.
      assertTrue(ShadowProcess.wasKilled(Process.myPid()));
      assertFalse(store.getBoolean("ysxy", false));
      assertNull(shadowOf(splash).getNextStartedActivity());
   }

   @Test
   public void aFailedDownloadShowsTheNetworkMessageWithOnlyClose() {
      // Stopping the stub server before the splash opens makes the download fail.
      StubServer.stop();
      SplashActivity splash = splashWithDialog().get();
      assertEquals("网络连接异常，无法正常读取隐私政策和用户协议", splash.messageView.getText().toString());
      assertEquals(View.VISIBLE, splash.closeButton.getVisibility());
      assertEquals(View.GONE, splash.agreeButton.getVisibility());
      assertEquals(View.GONE, splash.refuseButton.getVisibility());
      // Close dismisses the dialog and still goes on to MainUI, but leaves the flag unset, so the
      // policy is asked again on the next launch.
      splash.closeButton.performClick();
      assertFalse(splash.policyDialog.isShowing());
      idle();
      assertFalse(store.getBoolean("ysxy", false));
      assertEquals(MainUI.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
   }

   @Test
   public void aLaterLaunchGoesStraightThroughTheSplash() {
      // commit writes at once, so the splash reads true when it is created.
      store.edit().putBoolean("ysxy", true).commit();
      SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
      idle();
      // With the flag already set, no policy dialog is ever built.
      assertNull(splash.policyDialog);
      assertEquals(MainUI.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
   }

   @Test
   public void aSignedInPlayerGetsTheGameFiveSecondsLater() {
      // The stub account is signed in here, so MainUI is logged in at once.
      MainUI main = TestSupport.startMain();
      assertTrue(main.loggedIn);
      // The game must not start by 4500 ms but must start within a further 1000 ms, so its delay
      // falls between those two times.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
      assertFalse(main.gameStarted);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
      assertTrue(main.gameStarted);
      assertTrue(main.IsBegined());
      assertEquals(View.GONE, main.startButton.getVisibility());
   }

   @Test
   public void aSignedOutPlayerIsAskedToSignInAndTheResultIsHandledBothWays() {
      // A signed-out stub makes MainUI start sign-in for a result with request code 3000.
      AccountAuthManager.setSignedIn(false);
      MainUI main = TestSupport.startMain();
      ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
      assertEquals(3000, signIn.requestCode);
      assertFalse(main.loggedIn);

      // A cancelled sign-in shows a toast and stores IsLogin as false in the default preferences.
      shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
      assertEquals("请登录华为账号", ShadowToast.getTextOfLatestToast());
      assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("IsLogin", true));
      assertFalse(main.loggedIn);

      // RESULT_OK with an authorization code extra logs the player in and stores IsLogin as true.
      Intent result = new Intent().putExtra(AccountAuthManager.EXTRA_AUTHORIZATION_CODE, "code");
      shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, result);
      assertTrue(main.loggedIn);
      assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("IsLogin", false));
   }

   /** The exit dialog is showing; its cancel closes it and the app goes on. */
   private static void cancelExit(MainUI main) {
      // The exit dialog is the latest dialog, and its negative button is the cancel.
      AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
      assertTrue(dialog.isShowing());
      assertEquals("退出", shadowOf(dialog).getTitle().toString());
      assertEquals("您确定要退出吗？", shadowOf(dialog).getMessage().toString());
      dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      idle();
      assertFalse(dialog.isShowing());
      assertFalse(main.isFinishing());
   }

   @Test
   public void theMenuAndTheBackKey() {
      MainUI main = TestSupport.startMain();
      // Choosing a new game from the menu starts a round at once, without the delayed start.
      main.onOptionsItemSelected(new RoboMenuItem(R.id.newGame));
      assertTrue(main.IsBegined());
      assertTrue(main.gameStarted);

      main.onOptionsItemSelected(new RoboMenuItem(R.id.settings));
      ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
      assertEquals(Settings.class.getName(), settings.intent.getComponent().getClassName());
      // Settings opens for a result with request code 0. Later tests answer that request to make
      // MainUI read the settings back.
      assertEquals(0, settings.requestCode);

      main.onOptionsItemSelected(new RoboMenuItem(R.id.privacyPolicy));
      // The policy has loaded when policyLayout is gone and exitButton shows. Agreeing then closes
      // the dialog.
      TestSupport.idleUntil(() -> main.gameBoard.policyLayout.getVisibility() == View.GONE
            && main.gameBoard.exitButton.getVisibility() == View.VISIBLE);
      assertTrue(main.gameBoard.policyDialog.isShowing());
      assertTrue(main.gameBoard.messageView.getText().length() > 0);
      main.gameBoard.agreeButton.performClick();
      assertFalse(main.gameBoard.policyDialog.isShowing());

      main.onOptionsItemSelected(new RoboMenuItem(R.id.exit));
      cancelExit(main);

      // The back key opens the same exit dialog as the menu item.
      main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      cancelExit(main);
   }

   /** Taps a row of the settings list as a person does. */
   private static Preference tap(Settings settings, String key) {
      // Finds the preference's row in the root adapter and clicks it through onItemClick, so the
      // click takes the same route as a tap. A key with no row clicks nothing, but the preference
      // is still returned.
      PreferenceScreen screen = settings.getPreferenceScreen();
      Preference preference = settings.findPreference(key);
      for (int row = 0; row < screen.getRootAdapter().getCount(); row++) {
         if (screen.getRootAdapter().getItem(row) == preference) {
            screen.onItemClick(null, null, row, 0);
         }
      }
      return preference;
   }

   @Test
   public void settingsAreReadBackByMainUIAndTheBackgroundsStayUnpaid() {
      MainUI main = TestSupport.startMain();
      // Sound is turned off first, so the unchecked voice box shows that Settings reads MainUI's
      // value.
      main.gameBoard.soundOpened = 0;
      main.onOptionsItemSelected(new RoboMenuItem(R.id.settings));
      Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
      Settings settings = Robolectric.buildActivity(Settings.class, open).setup().get();
      CheckBoxPreference voice = (CheckBoxPreference) settings.findPreference("key_options_voice");
      assertFalse(voice.isChecked());

      // Each tap toggles one of the three checkboxes.
      for (String key : new String[] { "key_options_voice", "chupaitishi", "hand" }) {
         tap(settings, key);
      }
      ListPreference cards = (ListPreference) tap(settings, "key_options_depth_frequency");
      assertTrue(cards.getDialog().isShowing());
      // choosing the third row: the list asks its change listener, then keeps the value
      assertTrue(cards.getOnPreferenceChangeListener().onPreferenceChange(cards, "2"));
      cards.setValue("2");
      assertEquals("闪亮", cards.getSummary().toString());

      ListPreference backgrounds = (ListPreference) tap(settings, "iBgIndex");
      // Tapping backgrounds opens NonConsumptionActivity for a result. The shop finishes at once
      // with RESULT_CANCELED, and passing that cancel back leaves the summary at the first
      // background.
      ShadowActivity.IntentForResult purchase = shadowOf(settings).getNextStartedActivityForResult();
      assertEquals(NonConsumptionActivity.class.getName(), purchase.intent.getComponent().getClassName());
      NonConsumptionActivity shop = Robolectric.buildActivity(NonConsumptionActivity.class, purchase.intent).setup().get();
      assertTrue(shop.isFinishing());
      assertEquals(Activity.RESULT_CANCELED, shadowOf(shop).getResultCode());
      shadowOf(settings).receiveResult(purchase.intent, Activity.RESULT_CANCELED, null);
      assertEquals(settings.getString(R.string.bg0), backgrounds.getSummary().toString());

      // RESULT_OK makes MainUI read sound, card tips and card set. backgroundIndex stays -1 until
      // loadSettings, which also reads handMode and gives background 0.
      shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
      assertEquals(1, main.gameBoard.soundOpened);
      assertTrue(main.gameBoard.cardTipShown);
      assertEquals(2, main.gameBoard.viewCardIndex);
      assertEquals(-1, main.gameBoard.backgroundIndex);
      main.gameBoard.loadSettings();
      assertTrue(main.gameBoard.handMode);
      assertEquals(2, main.gameBoard.viewCardIndex);
      assertEquals(0, main.gameBoard.backgroundIndex);
   }

   @Test
   public void settingsOpenWithoutMainUI() {
      MainUI.instance = null; // as after the process was restarted on the settings screen
      // With no MainUI, Settings still opens, the checkbox taps are saved to the default
      // preferences, and backgrounds still open the shop.
      Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
      for (String key : new String[] { "chupaitishi", "hand", "iBgIndex" }) {
         tap(settings, key);
      }
      assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("hand", false));
      assertEquals(NonConsumptionActivity.class.getName(),
            shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
   }
}
