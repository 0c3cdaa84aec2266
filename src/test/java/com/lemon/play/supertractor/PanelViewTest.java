/*
 * Plays MainUI's card game through taps on PanelView under Robolectric, checking dealing,
 * declaring, burying, playing, settling and restarting. Each test starts the activity with its
 * permissions granted and idles until the first round has begun. Time moves only through idle, so
 * PanelView's DEAL_MS and TRICK_MS timers fire at known points. Helpers read the person's raised
 * cards from the panel's selection bitmask and count the cards held across the four seats.
 * SetUpNum followed by beginGame restarts a round with chosen arguments.
 */
package com.lemon.play.supertractor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** The table plays a round through MainUI's core, driven by taps as a person makes them. */
@RunWith(RobolectricTestRunner.class)
public class PanelViewTest {
   private MainUI ui;
   private PanelView panel;

   @Before
   public void start() {
      ui = TestSupport.startMain();
      panel = ui.panelView;
      idle(5100); // the app starts its first round 5 s after sign-in
      assertTrue(ui.gameStarted);
   }

   private void idle(long ms) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
   }

   /**
    * Unlike TestSupport.idleUntil, this advances simulated time 50 ms per step without sleeping,
    * for up to 3000 steps (150 s simulated). It then asserts the condition, so a timeout fails the
    * test.
    */
   private void idleUntil(BooleanSupplier done) {
      for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
         idle(50);
      }
      assertTrue(done.getAsBoolean());
   }

   private void tapButton(int button) {
      // Fails the test when the button is not among the painter's current buttons.
      assertTrue("button " + button + " shown", TestSupport.tapButton(panel, button));
   }

   private void tapCard(int k) {
      TestSupport.tapCard(panel, k);
   }

   private boolean personsTurn() {
      // The person is seat 0: it is their turn when the round is in play, the core is waiting and
      // seat 0 is the one to play.
      return ui.GetState() == MainUI.STATE_PLAY && ui.IsWaiting() && ui.GetChuPaiIndex() == 0;
   }

   /**
    * selected is a bitmask over hand positions, where bit k set means card k is raised. For
    * example, selected = 0b101 over hand {a, b, c} gives {a, c}. The result is sorted so it
    * compares with the core's arrays whatever their order.
    */
   private byte[] raised() {
      byte[] hand = panel.painter.hand(), out = new byte[hand.length];
      int n = 0;
      for (int k = 0; k < hand.length; k++) {
         if ((panel.selected >> k & 1) != 0) {
            out[n++] = hand[k];
         }
      }
      return sorted(Arrays.copyOf(out, n));
   }

   /**
    * Sorts in place and returns the same array, so it can be used inside an expression.
    */
   private static byte[] sorted(byte[] b) {
      Arrays.sort(b);
      return b;
   }

   private int dealt() {
      // Total of the cards the four seats hold so far; during dealing it grows by one per DEAL_MS.
      return ui.GetCardCount(0) + ui.GetCardCount(1) + ui.GetCardCount(2) + ui.GetCardCount(3);
   }

   @Test
   public void dealsOneCardAtATimeAndThePersonDeclaresByTap() {
      assertEquals(MainUI.STATE_DEAL, ui.GetState());
      int before = dealt();
      // Ten deal intervals of simulated time add exactly ten cards.
      idle(PanelView.DEAL_MS * 10);
      assertEquals(before + 10, dealt());
      idleUntil(() -> ui.GetState() == MainUI.STATE_DADI);
      // After dealing each seat holds 25; the dealer later takes the eight bottom cards, giving
      // the 33 seen in the burying state.
      for (int i = 0; i < 4; i++) {
         assertEquals(25, ui.GetCardCount(i));
      }
      assertTrue(shadowOf(ui.gameBoard.soundPool).wasResourcePlayed(R.raw.fapai));

      // new rounds until the person holds a trump-rank card before anyone declares
      boolean declared = false;
      for (int round = 0; round < 40 && !declared; round++) {
         ui.SetUpNum(2, 2, -1);
         panel.beginGame();
         // Stepping one DEAL_MS at a time checks after every card, so LIGHT1 is tapped while it is
         // still offered.
         while (ui.GetState() == MainUI.STATE_DEAL && !ui.IsPeople0CanLight(1)) {
            idle(PanelView.DEAL_MS);
         }
         if (ui.IsPeople0CanLight(1)) {
            tapButton(Painter.LIGHT1);
            declared = true;
         }
      }
      assertTrue(declared);
      assertTrue(ui.HasLighted());
      assertEquals(0, ui.GetLightPeopleIndex());
   }

   @Test
   public void thePersonBuriesAndPlaysByTaps() {
      // As the asserts below show, this setup brings the person to the burying state holding 33
      // cards.
      ui.SetUpNum(2, 2, 0);
      panel.beginGame();
      idleUntil(() -> ui.GetState() == MainUI.STATE_KOU);
      assertEquals(33, ui.GetCardCount(0));
      // three cards are refused
      for (int k = 0; k < 3; k++) {
         tapCard(k);
      }
      // BURY with only three cards raised leaves the round in STATE_KOU.
      tapButton(Painter.BURY);
      assertEquals(MainUI.STATE_KOU, ui.GetState());
      for (int k = 3; k < 8; k++) {
         tapCard(k);
      }
      // Read before BURY, since afterwards these cards are no longer in the hand.
      byte[] bury = raised();
      assertEquals(8, bury.length);
      tapButton(Painter.BURY);
      assertEquals(MainUI.STATE_PLAY, ui.GetState());
      byte[] di = new byte[8];
      ui.GetDiCards(di);
      // The core's bottom cards, once sorted, must equal exactly the eight raised cards.
      assertArrayEquals(bury, sorted(di));
      assertEquals(25, ui.GetCardCount(0));
      assertTrue(personsTurn()); // the dealer leads

      // two unlike cards are no lead: refused, and they stay raised
      tapCard(0);
      // The first and last of the 25 cards serve as the two unlike cards.
      tapCard(24);
      tapButton(Painter.PLAY);
      // The refusal shows a toast; the hand size and the raised cards stay as they were.
      assertEquals("这样出牌不合规则", ShadowToast.getTextOfLatestToast());
      assertEquals(25, ui.GetCardCount(0));
      assertEquals(2, raised().length);

      // the hint raises the core's suggestion, which plays
      tapButton(Painter.HINT);
      // The number of raised cards must equal the set bits of PeopleCanChu(0), the core's bitmask
      // for the person's suggestion.
      byte[] hint = raised();
      assertTrue(ui.GetTiShi(0));
      assertEquals(Integer.bitCount(ui.PeopleCanChu(0)), hint.length);
      tapButton(Painter.PLAY);
      assertEquals(25 - hint.length, ui.GetCardCount(0));
      // 33 is the largest hand, so this buffer fits any play. GetChuCards fills it and returns the
      // count, which trims it for the comparison.
      byte[] played = new byte[33];
      assertArrayEquals(hint, sorted(Arrays.copyOf(played, ui.GetChuCards(0, played))));
      assertEquals(0, raised().length);
      // A follow must have as many cards as the lead, so the wait ends when seat 3 has played that
      // many.
      idleUntil(() -> ui.GetChuCards(3, played) == hint.length); // the others follow in turn
   }

   @Test
   public void aWholeRoundWithThePlayHintEndsSettlesOnceAndStartsTheNext() {
      // With cardTipShown set, the hint is expected to be raised without tapping HINT, as the
      // assert in the loop requires.
      ui.gameBoard.cardTipShown = true;
      ui.SetUpNum(2, 2, 1);
      panel.beginGame();
      idleUntil(() -> ui.GetState() == MainUI.STATE_PLAY);
      ShadowSoundPool sounds = shadowOf(ui.gameBoard.soundPool);
      // Clears the sounds played so far so that only the settlement's sounds are counted.
      sounds.clearPlayed();
      int score = ui.selfScore;
      while (ui.GetState() == MainUI.STATE_PLAY) {
         idle(50);
         if (personsTurn()) {
            // Waits one TRICK_MS before reading the raised cards, giving the panel time to raise
            // the hint.
            idle(PanelView.TRICK_MS);
            int n = ui.GetCardCount(0), hint = raised().length;
            assertNotEquals("hint raised by itself", 0, hint);
            tapButton(Painter.PLAY);
            assertEquals(n - hint, ui.GetCardCount(0));
         }
      }
      assertEquals(MainUI.STATE_END, ui.GetState());
      // Four trick intervals let the end of the round show the start button.
      idle(PanelView.TRICK_MS * 4);
      assertEquals(View.VISIBLE, ui.startButton.getVisibility());
      int result = ui.GetCurScore();
      // selfScore grows by the round's result exactly once; a second settlement would add it
      // twice.
      assertEquals(score + result, ui.selfScore);
      int end = result > 0 ? R.raw.gamewin : R.raw.gamelose;
      // Of these six sounds only the win or lose one may have played, exactly once; a result of 0
      // counts as a loss.
      for (int res : new int[] { R.raw.sex, R.raw.woman, R.raw.man, R.raw.gamewin, R.raw.gamelose, R.raw.fapai }) {
         assertEquals("settleScore's one sound", res == end ? 1 : 0, sounds.getResourcePlaybacks(res).size());
      }

      int up0 = ui.GetUpNum0(), up1 = ui.GetUpNum1(), zhuang = ui.GetZhuangIndex();
      // Starting the next round keeps the levels and the dealer and does not settle again.
      ui.startButton.performClick();
      assertEquals(View.GONE, ui.startButton.getVisibility());
      assertEquals(MainUI.STATE_DEAL, ui.GetState());
      assertEquals(up0, ui.GetUpNum0());
      assertEquals(up1, ui.GetUpNum1());
      assertEquals(zhuang, ui.GetZhuangIndex());
      assertEquals(score + result, ui.selfScore);
   }

   @Test
   public void theMenusRestartDropsTheOldRound() {
      // Levels 5 and 7 differ from the start values, so the reset to 2 and 2 is visible.
      ui.SetUpNum(5, 7, 0);
      panel.beginGame();
      idleUntil(() -> ui.GetState() == MainUI.STATE_KOU);
      tapCard(0);
      // The menu item asks for confirmation. The positive button starts over, and idle(0) runs the
      // work it posts.
      shadowOf(ui).clickMenuItem(R.id.newGame);
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      idle(0);
      assertEquals(2, ui.GetUpNum0());
      assertEquals(2, ui.GetUpNum1());
      assertEquals(-1, ui.GetZhuangIndex());
      assertEquals(0, ui.GetScore());
      // The card raised before the restart is dropped with the old round.
      assertEquals(0, raised().length);
      idle(PanelView.DEAL_MS * 10);
      assertEquals(MainUI.STATE_DEAL, ui.GetState());
      // Eleven cards after ten intervals means the new round deals one card at once and then one
      // per interval, with nothing carried over from the old round.
      assertEquals(11, dealt());
   }
}
