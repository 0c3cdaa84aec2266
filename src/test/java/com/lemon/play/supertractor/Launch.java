/*
 * Runs the app end to end under Robolectric. It waits for the splash activity's consent dialog,
 * photographs it and agrees. It then builds MainUI from the intent the splash started and plays
 * one round by tapping the table's buttons and cards until the round ends. Each phase is saved as
 * a PNG under target/ and the round's points, levels and score are printed. TestSupport.prepare
 * must run first so the app sees a signed package and the server is up.
 */
package com.lemon.play.supertractor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start (mvn -q test -Dtest=Launch): the app as Android launches it, a round played by taps, screenshots. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
   /**
    * Draws the view into a bitmap of its laid-out size and writes it as a lossless PNG.
    * Bitmap.createBitmap rejects a zero width or height, so the view must already be laid out.
    */
   private static void shot(View view, String name) throws IOException {
      Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      view.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream("target/" + name)) {
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Screenshot: target/" + name);
   }

   @Test
   public void start() throws IOException {
      TestSupport.prepare();
      SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
      // The button becomes visible only after asynchronous work, so the looper runs until then;
      // TestSupport.idleUntil gives up after ten seconds.
      TestSupport.idleUntil(() -> splash.agreeButton.getVisibility() == View.VISIBLE);
      System.out.println("Consent dialog:\n" + splash.messageView.getText());
      shot(splash.policyDialog.getWindow().getDecorView(), "launch-consent.png");
      splash.agreeButton.performClick();
      // Runs the click's posted work so the started activity's intent is recorded before it is
      // read.
      shadowOf(Looper.getMainLooper()).idle();

      // MainUI is built from the very intent the splash started, as Android would launch it.
      MainUI main = Robolectric.buildActivity(MainUI.class, shadowOf(splash).getNextStartedActivity()).setup().get();
      PanelView panel = main.panelView;
      boolean tableShot = false;
      // Stops once a round has started and the start button shows again, which marks its end, or
      // after 5000 ticks of 100 ms simulated time. Each tick tries LIGHT1 to declare; tapButton
      // does nothing when that button is not shown.
      for (int tick = 0; tick < 5000 && !(main.gameStarted && main.startButton.getVisibility() == View.VISIBLE); tick++) {
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
         TestSupport.tapButton(panel, Painter.LIGHT1);
         // In the burying state while the core waits on the person, the first eight cards are
         // raised and buried; eight is the count BURY accepts.
         if (main.GetState() == MainUI.STATE_KOU && main.IsWaiting()) {
            for (int k = 0; k < 8; k++) {
               TestSupport.tapCard(panel, k);
            }
            TestSupport.tapButton(panel, Painter.BURY);
         } else if (TestSupport.tapButton(panel, Painter.HINT)) {
            if (!tableShot) {
               shot(main.getWindow().getDecorView(), "launch-table.png");
               tableShot = true;
            }
            TestSupport.tapButton(panel, Painter.PLAY);
         }
      }
      System.out.println("Round over: points " + main.GetScore() + ", levels " + main.GetUpNum0() + "/" + main.GetUpNum1()
            + ", score " + main.selfScore);
      shot(main.getWindow().getDecorView(), "launch-end.png");
   }
}
