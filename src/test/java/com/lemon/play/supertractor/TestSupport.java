package com.lemon.play.supertractor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** What the tests and the start share: the host's certificate for the package, the server stand-in, waiting. */
public final class TestSupport {
   private TestSupport() {
   }

   /** Installing a signed package gives it a certificate; Robolectric lists the app without one. */
   public static void prepare() {
      MainUI.inGame = false; // a static of the app's process, which each test starts anew
      Application app = RuntimeEnvironment.getApplication();
      PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
      info.signatures = new Signature[] { new Signature("3082010a0282010100") };
      StubServer.start();
   }

   /** Starts MainUI as a person who has already granted the permissions that it asks for. */
   public static MainUI startMain() {
      prepare();
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
      return Robolectric.buildActivity(MainUI.class).setup().get();
   }

   /** A finger's tap at x, y. */
   public static void tap(View view, int x, int y) {
      long t = SystemClock.uptimeMillis();
      view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
      view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
   }

   /** Taps the person's k-th card on its visible left edge (the next card covers the rest). */
   static void tapCard(PanelView panel, int k) {
      Rect r = panel.painter.cardRect(k, MainUI.instance.GetCardCount(0));
      tap(panel, r.left + 2, r.centerY());
   }

   /** Taps the table's button when it is shown; false when it is not. */
   static boolean tapButton(PanelView panel, int button) {
      int[] buttons = panel.painter.buttons();
      for (int k = 0; k < buttons.length; k++) {
         if (buttons[k] == button) {
            Rect r = panel.painter.buttonRect(k, buttons.length);
            tap(panel, r.centerX(), r.centerY());
            return true;
         }
      }
      return false;
   }

   /** Runs the main looper until done holds; work from other threads (OkHttp, downloads) posts to it. */
   public static void idleUntil(BooleanSupplier done) {
      long end = System.currentTimeMillis() + 10000;
      while (true) {
         shadowOf(Looper.getMainLooper()).idle();
         if (done.getAsBoolean()) {
            return;
         }
         if (System.currentTimeMillis() > end) {
            throw new AssertionError("timed out");
         }
         try {
            Thread.sleep(20);
         } catch (InterruptedException e) {
            throw new AssertionError(e);
         }
      }
   }
}
