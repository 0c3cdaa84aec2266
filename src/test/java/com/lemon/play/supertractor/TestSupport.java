package com.lemon.play.supertractor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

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
