package com.lemon.play.supertractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game core (issue 3) through MainUI's native methods, checked against the rules written out below. */
@RunWith(RobolectricTestRunner.class)
public class GameCoreTest {
   private MainUI ui;
   private int trumpRank, trumpSuit;

   @Before
   public void setUp() {
      ui = Robolectric.buildActivity(MainUI.class).get(); // the natives only need the loaded library
      ui.Clear();
   }

   // ---- the rules: card order, combinations, trick winner ----
   private boolean trump(int c) {
      return c >> 4 == 4 || (c & 15) == trumpRank || c >> 4 == trumpSuit;
   }

   private int suit(int c) {
      return trump(c) ? 4 : c >> 4;
   }

   private int level(int c) {
      int s = c >> 4, r = c & 15;
      if (s == 4) return r; // small joker 14, big joker 15
      if (r == trumpRank) return s == trumpSuit ? 13 : 12;
      return r - 2 - (r > trumpRank ? 1 : 0);
   }

   /** Pairs of a single (0), pair or tractor; -1 when not one combination. top[0] gets its top level. */
   private int shape(List<Integer> cs, int[] top) {
      List<Integer> l = new ArrayList<>(cs);
      l.sort((a, b) -> level(a) != level(b) ? level(a) - level(b) : a - b);
      for (int c : l) if (suit(c) != suit(l.get(0))) return -1;
      top[0] = level(l.get(l.size() - 1));
      if (l.size() == 1) return 0;
      for (int i = 0; i < l.size(); i += 2)
         if (i + 1 >= l.size() || !l.get(i).equals(l.get(i + 1)) || level(l.get(i)) != level(l.get(0)) + i / 2) return -1;
      return l.size() / 2;
   }

   private int winner(List<List<Integer>> t, int leader) {
      int[] top = new int[1];
      int shape0 = shape(t.get(leader), top), suit0 = suit(t.get(leader).get(0)), best = leader, key = top[0];
      for (int j = 1; j < 4; j++) {
         int p = (leader + j) % 4;
         if (shape(t.get(p), top) != shape0) continue;
         int s = suit(t.get(p).get(0)), k = s == suit0 ? top[0] : s == 4 ? 100 + top[0] : -1;
         if (k > key) { key = k; best = p; }
      }
      return best;
   }

   private static int points(List<Integer> cs) {
      int n = 0;
      for (int c : cs) n += c >> 4 == 4 ? 0 : (c & 15) == 5 ? 5 : (c & 15) == 10 || (c & 15) == 13 ? 10 : 0;
      return n;
   }

   private static int pairs(List<Integer> cs) {
      int n = 0;
      for (int c : new java.util.HashSet<>(cs)) n += Collections.frequency(cs, c) / 2;
      return n;
   }

   // ---- driving a round ----
   private static List<Integer> list(byte[] b, int n) {
      List<Integer> l = new ArrayList<>();
      for (int k = 0; k < n; k++) l.add(b[k] & 0xFF);
      return l;
   }

   private List<Integer> hand(int i) {
      byte[] b = new byte[33];
      ui.GetPaiBytes(b, i);
      return list(b, ui.GetCardCount(i));
   }

   private List<Integer> bottom() {
      byte[] b = new byte[8];
      ui.GetDiCards(b);
      return list(b, 8);
   }

   private List<List<Integer>> trick(boolean bak) {
      List<List<Integer>> t = new ArrayList<>();
      byte[] b = new byte[33];
      for (int i = 0; i < 4; i++) t.add(list(b, bak ? ui.GetBakChuCards(i, b) : ui.GetChuCards(i, b)));
      return t;
   }

   private void select(List<Integer> cs) {
      byte[] b = new byte[cs.size()];
      for (int k = 0; k < b.length; k++) b[k] = (byte) (int) cs.get(k);
      ui.SetSelPokers(b, b.length);
   }

   private boolean play(List<Integer> cs) {
      select(cs);
      return ui.ChuPai();
   }

   private void deal(int up0, int up1, int dealer) {
      ui.SetUpNum(up0, up1, dealer);
      ui.RandCard();
      trumpRank = dealer % 2 == 0 ? up0 : up1;
      trumpSuit = -1;
      int n = ui.PutFirstOneCard() ? 1 : 0;
      while (ui.PutOneCard()) n++;
      assertEquals(100, n);
      assertEquals(MainUI.STATE_DADI, ui.GetState());
   }

   /** Bottom to the dealer and burying; the person buries the 8 cards keep leaves out. */
   private void bury(List<Integer> keep) {
      ui.DaDi();
      trumpSuit = ui.GetLightHuaIndex();
      ui.Kou();
      if (ui.GetState() == MainUI.STATE_KOU) {
         List<Integer> h = hand(0);
         for (int c : keep) h.remove((Integer) c);
         select(h.subList(0, 8));
         ui.PeopleKou();
      }
      assertEquals(MainUI.STATE_PLAY, ui.GetState());
   }

   /** The play of whoever's turn it is: the person takes the hint, the computers play themselves. */
   private void step() {
      int p = ui.GetChuPaiIndex();
      if (p != 0) {
         assertTrue(ui.ChuPai2(p));
         return;
      }
      assertTrue(ui.GetTiShi(0));
      int mask = ui.PeopleCanChu(0);
      List<Integer> h = hand(0), s = new ArrayList<>();
      for (int k = 0; k < h.size(); k++) if ((mask >> k & 1) != 0) s.add(h.get(k));
      assertTrue(play(s));
   }

   /** Plays to the round's end checking each winner; counts kinds of tricks; returns {non-dealers' trick points, last winner}. */
   private int[] finish(int[] kinds) {
      int dealer = ui.GetZhuangIndex(), pts = 0, last = -1, cards = 0;
      while (ui.GetState() == MainUI.STATE_PLAY) {
         int leader = ui.GetChuPaiIndex();
         for (int j = 0; j < 4; j++) step();
         List<List<Integer>> t = trick(true);
         assertEquals(t, trick(false));
         last = winner(t, leader);
         if (ui.GetState() == MainUI.STATE_PLAY) assertEquals(last, ui.GetChuPaiIndex());
         for (List<Integer> cs : t) {
            cards += cs.size();
            if (last % 2 != dealer % 2) pts += points(cs);
         }
         int n = t.get(leader).size(), s0 = suit(t.get(leader).get(0));
         if (s0 != 4 && suit(t.get(last).get(0)) == 4) kinds[0]++;
         if (n == 2 && last != leader) kinds[1]++;
         if (n >= 4) kinds[2]++;
      }
      assertEquals(100, cards);
      return new int[] { pts, last };
   }

   // ---- the tests ----
   @Test
   public void wholeRoundPlaysAll100Cards() {
      deal(2, 2, 1);
      bury(new ArrayList<>());
      assertEquals(1, ui.GetChuPaiIndex());
      finish(new int[3]);
      assertEquals(MainUI.STATE_END, ui.GetState());
      assertFalse(ui.IsBegined());
      for (int i = 0; i < 4; i++) assertEquals(0, ui.GetCardCount(i));
   }

   @Test
   public void trickWinnersTrumpsPairsAndTractors() {
      int[] kinds = new int[3];
      for (int round = 0; round < 300 && Math.min(kinds[0], Math.min(kinds[1], kinds[2])) == 0; round++) {
         deal(2 + round % 13, 2 + round % 11, round % 4);
         bury(new ArrayList<>());
         finish(kinds);
      }
      assertTrue(kinds[0] > 0 && kinds[1] > 0 && kinds[2] > 0);
   }

   @Test
   public void leadsAreOneCombinationAndTractorsSkipTheTrumpRank() {
      for (int round = 0; round < 5000; round++) {
         deal(5, 2, 0); // the person deals, trump rank 5
         ui.DaDi();
         List<Integer> h = hand(0);
         for (int s = 0; s < 4; s++) {
            int four = s << 4 | 4, six = s << 4 | 6;
            if (Collections.frequency(h, four) < 2 || Collections.frequency(h, six) < 2) continue;
            List<Integer> tractor = List.of(four, four, six, six);
            bury(tractor);
            assertFalse(play(List.of(four, six)));
            assertFalse(play(List.of(four, four, six)));
            assertEquals(25, ui.GetCardCount(0));
            assertTrue(play(tractor));
            for (int j = 1; j < 4; j++) step();
            assertEquals(winner(trick(true), 0), ui.GetChuPaiIndex());
            return;
         }
      }
      throw new AssertionError("never dealt 4-4-6-6 of one suit");
   }

   @Test
   public void followersFollowSuitAndShape() {
      int[] seen = new int[3]; // off-suit refused, a pair (tractor) of the led suit withheld refused, out of the suit anything goes
      for (int round = 0; round < 300 && Math.min(seen[0], Math.min(seen[1], seen[2])) == 0; round++) {
         deal(2 + round % 13, 2, 1 + round % 3);
         bury(new ArrayList<>());
         while (ui.GetState() == MainUI.STATE_PLAY) {
            List<List<Integer>> t = trick(false);
            int leader = 1;
            while (leader < 4 && t.get(leader).isEmpty()) leader++;
            if (ui.GetChuPaiIndex() == 0 && leader < 4 && t.get(0).isEmpty()) {
               List<Integer> lead = t.get(leader), h = hand(0), in = new ArrayList<>(), out = new ArrayList<>();
               int n = lead.size();
               for (int c : h) (suit(c) == suit(lead.get(0)) ? in : out).add(c);
               List<Integer> bad = new ArrayList<>(in.subList(0, Math.min(n - 1, in.size())));
               if (in.size() >= n && !out.isEmpty()) {
                  bad.add(out.get(0));
                  assertFalse(play(bad));
                  seen[0]++;
               }
               List<Integer> distinct = new ArrayList<>(new java.util.LinkedHashSet<>(in));
               if (n >= 2 && pairs(in) > 0 && distinct.size() >= n) {
                  assertFalse(play(distinct.subList(0, n)));
                  seen[1]++;
               }
               assertEquals(h.size(), ui.GetCardCount(0));
               if (in.isEmpty()) {
                  assertTrue(play(h.subList(h.size() - n, h.size())));
                  seen[2]++;
                  continue;
               }
            }
            step();
         }
      }
      assertTrue(seen[0] > 0 && seen[1] > 0 && seen[2] > 0);
   }

   @Test
   public void declaringAndOutbidding() {
      boolean single = false, outbid = false;
      for (int round = 0; round < 500 && !(single && outbid); round++) {
         ui.SetUpNum(2, 2, -1);
         ui.RandCard();
         boolean more = ui.PutFirstOneCard(), waitToOutbid = round % 2 == 1;
         while (more) {
            List<Integer> h = hand(0);
            int lit = ui.HasLighted() ? ui.GetLightHuaIndex() : -1, one = -1, two = -1;
            for (int s = 0; s < 4; s++) {
               int n = Collections.frequency(h, s << 4 | 2);
               if (lit < 0 && n >= 1) one = s;
               if (lit >= 0 && !ui.IsLightDouble() && s != lit && n >= 2) two = s;
            }
            assertEquals(one >= 0, ui.IsPeople0CanLight(1));
            assertEquals(two >= 0, ui.IsPeople0CanLight(2));
            if (one >= 0 && !waitToOutbid) {
               assertFalse(ui.UserLight(2));
               assertTrue(ui.UserLight(1));
               int s = ui.GetLightHuaIndex();
               assertTrue(h.contains(s << 4 | 2));
               assertEquals(s << 4 | 2, ui.GetCurLightZhuCard() & 0xFF);
               assertFalse(ui.IsLightDouble() || ui.IsPeople0CanLight(1));
               assertEquals(0, ui.GetLightPeopleIndex());
               assertEquals(0, ui.GetCurBitPeopleIndex());
               assertEquals(0, ui.GetZhuangIndex()); // no dealer yet: the first to declare deals
               single = true;
            } else if (two >= 0 && waitToOutbid) {
               int first = ui.GetLightPeopleIndex();
               assertTrue(ui.UserLight(2));
               int s = ui.GetLightHuaIndex();
               assertTrue(s != lit && Collections.frequency(h, s << 4 | 2) == 2);
               assertTrue(ui.IsLightDouble());
               assertFalse(ui.IsPeople0CanLight(2));
               assertEquals(0, ui.GetCurBitPeopleIndex());
               assertEquals(first, ui.GetLightPeopleIndex());
               assertEquals(first, ui.GetZhuangIndex());
               outbid = true;
            }
            more = ui.PutOneCard();
         }
         ui.DaDi();
         if (ui.HasLighted()) assertEquals(ui.GetLightPeopleIndex(), ui.GetZhuangIndex());
         assertEquals(33, ui.GetCardCount(ui.GetZhuangIndex()));
      }
      assertTrue(single && outbid);
   }

   @Test
   public void buryingByThePersonAndByAComputer() {
      deal(2, 2, 0);
      List<Integer> dealt = bottom();
      ui.DaDi();
      assertEquals(33, ui.GetCardCount(0));
      assertTrue(hand(0).containsAll(dealt));
      assertEquals(dealt, bottom());
      ui.Kou();
      assertEquals(MainUI.STATE_KOU, ui.GetState());
      assertTrue(ui.IsWaiting());
      List<Integer> h = hand(0);
      select(h.subList(0, 7));
      ui.PeopleKou();
      assertEquals(MainUI.STATE_KOU, ui.GetState());
      List<Integer> buried = new ArrayList<>(h.subList(25, 33));
      select(buried);
      ui.PeopleKou();
      assertEquals(MainUI.STATE_PLAY, ui.GetState());
      assertEquals(h.subList(0, 25), hand(0));
      List<Integer> di = bottom();
      Collections.sort(di);
      Collections.sort(buried);
      assertEquals(buried, di);
      assertEquals(0, ui.GetChuPaiIndex());
      for (int round = 0; round < 30; round++) {
         int z = 1 + round % 3;
         deal(2, 3, z);
         ui.DaDi();
         trumpSuit = ui.GetLightHuaIndex();
         List<Integer> all = hand(z), rest = new ArrayList<>(all);
         ui.Kou();
         assertEquals(MainUI.STATE_PLAY, ui.GetState());
         assertEquals(z, ui.GetChuPaiIndex());
         int cheap = 0;
         for (int c : all) if (!trump(c) && points(List.of(c)) == 0) cheap++;
         for (int c : bottom()) {
            assertTrue(rest.remove((Integer) c));
            if (cheap >= 8) assertTrue(!trump(c) && points(List.of(c)) == 0); // low non-trump, pointless cards
         }
         assertEquals(rest, hand(z));
      }
   }

   /** Plays rounds from the given levels; checks score with the bottom bonus, levels, next dealer and GetCurScore. */
   private boolean[] roundsEnd(int up0, int up1, int rounds) {
      boolean[] seen = new boolean[5]; // under 80, 80 or more, past A, bottom doubled, last trick to the dealers
      for (int round = 0; round < rounds; round++) {
         int z = round % 4, a = up0 + round % 3, b = up1 + round % 2;
         deal(a, b, z);
         bury(new ArrayList<>());
         int diPts = points(bottom());
         int[] r = finish(new int[3]);
         boolean doubled = r[1] % 2 != z % 2;
         int score = r[0] + (doubled ? 2 * diPts : 0);
         assertEquals(score, ui.GetScore());
         seen[doubled && diPts > 0 ? 3 : 4] = true;
         int team = z % 2, up, next;
         if (score < 80) {
            up = score == 0 ? 3 : score < 40 ? 2 : 1;
            next = (z + 2) % 4;
         } else {
            team = 1 - team;
            up = (score - 80) / 40;
            next = (z + 1) % 4;
         }
         int[] lv = { a, b };
         lv[team] += up;
         seen[score < 80 ? 0 : 1] = true;
         if (lv[team] > 14) {
            lv[0] = lv[1] = 2;
            seen[2] = true;
         }
         assertEquals(lv[0], ui.GetUpNum0());
         assertEquals(lv[1], ui.GetUpNum1());
         assertEquals(next, ui.GetZhuangIndex());
         assertEquals(team == 0 ? up : -up, ui.GetCurScore());
      }
      return seen;
   }

   @Test
   public void lastTrickDoublesTheBottomAndLevelsChangeByTheRules() {
      boolean[] low = roundsEnd(2, 3, 40), high = roundsEnd(12, 12, 60);
      for (int k = 0; k < 5; k++) assertTrue("case " + k, low[k] || high[k]);
   }
}
