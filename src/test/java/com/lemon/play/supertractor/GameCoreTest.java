/*
 * Drives the native game core through MainUI's methods and checks its moves against a model of the
 * rules kept here. A card is an int with the suit in the high nibble (4 for jokers) and the rank
 * in the low nibble. trump, suit, level and shape classify cards, winner finds a trick's winner,
 * and points counts 5s, 10s and 13s. deal, bury, step and finish run a round in that order,
 * setting rank and trumpSuit for the model. Most tests repeat random rounds until each case they
 * need has come up.
 */
package com.lemon.play.supertractor;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game core through MainUI's native methods, checked against the rules written out here. */
@RunWith(RobolectricTestRunner.class)
public class GameCoreTest {
   private MainUI ui;
   private int rank, trumpSuit; // trump rank and suit of the round

   @Before
   public void setUp() {
      ui = Robolectric.buildActivity(MainUI.class).get(); // the natives only need the loaded library
      ui.Clear();
   }

   /**
    * Before bury sets trumpSuit it is -1, so only jokers and trump-rank cards count as trump.
    */
   private boolean trump(int c) { return c >> 4 == 4 || (c & 15) == rank || c >> 4 == trumpSuit; }

   private int suit(int c) { return trump(c) ? 4 : c >> 4; }

   /**
    * Levels skip the trump rank, so its neighbours become adjacent. With rank 5 and trump suit 2,
    * 0x14 gives 2, 0x26 gives 3, 0x05 gives 12 and 0x25 gives 13, while plain aces give 11 and
    * jokers give 14 and 15.
    */
   private int level(int c) {
      int s = c >> 4, r = c & 15;
      if (s == 4) return r; // jokers 14, 15
      if (r == rank) return s == trumpSuit ? 13 : 12;
      return r - 2 - (r > rank ? 1 : 0);
   }

   /** Pairs of a single (0), pair or tractor; -1 when not one combination. top[0] = its top level. */
   private int shape(List<Integer> cs, int[] top) {
      List<Integer> l = new ArrayList<>(cs);
      // Sorting by level, then by card value, puts equal cards next to each other.
      l.sort((a, b) -> level(a) != level(b) ? level(a) - level(b) : a - b);
      for (int c : l) if (suit(c) != suit(l.get(0))) return -1;
      top[0] = level(l.get(l.size() - 1));
      if (l.size() == 1) return 0;
      // Each pair must be two equal cards, with levels rising by one from the lowest. With rank 5,
      // the cards 4,4,6,6 give levels 2,2,3,3 and return 2. An odd count or a gap returns -1.
      for (int i = 0; i < l.size(); i += 2)
         if (i + 1 >= l.size() || !l.get(i).equals(l.get(i + 1)) || level(l.get(i)) != level(l.get(0)) + i / 2) return -1;
      return l.size() / 2;
   }

   private int winner(List<List<Integer>> t, int leader) {
      int[] top = new int[1];
      int shape0 = shape(t.get(leader), top), suit0 = suit(t.get(leader).get(0)), best = leader, key = top[0];
      for (int p = (leader + 1) % 4; p != leader; p = (p + 1) % 4) {
         if (shape(t.get(p), top) != shape0) continue;
         // A follower counts only if its shape matches the lead. The same suit compares top
         // levels, trump adds 100 to beat a plain lead, and any other suit gets -1. Ties keep the
         // earlier player.
         int s = suit(t.get(p).get(0)), k = s == suit0 ? top[0] : s == 4 ? 100 + top[0] : -1;
         if (k > key) { key = k; best = p; }
      }
      return best;
   }

   private static int points(List<Integer> cs) {
      int n = 0;
      // Jokers score nothing. A rank of 5 scores 5, and ranks 10 and 13 score 10.
      for (int c : cs) n += c >> 4 == 4 ? 0 : (c & 15) == 5 ? 5 : (c & 15) % 10 == 0 || (c & 15) == 13 ? 10 : 0;
      return n;
   }

   private final byte[] buf = new byte[33];

   private List<Integer> list(int n) {
      List<Integer> l = new ArrayList<>();
      // Masking with 0xFF turns the signed bytes back into 0..255.
      for (int k = 0; k < n; k++) l.add(buf[k] & 0xFF);
      return l;
   }

   private List<Integer> hand(int i) { ui.GetPaiBytes(buf, i); return list(ui.GetCardCount(i)); }

   private List<Integer> bottom() { ui.GetDiCards(buf); return list(8); }

   private List<List<Integer>> trick(boolean bak) {
      List<List<Integer>> t = new ArrayList<>();
      for (int i = 0; i < 4; i++) t.add(list(bak ? ui.GetBakChuCards(i, buf) : ui.GetChuCards(i, buf)));
      return t;
   }

   private MainUI select(List<Integer> cs) {
      for (int k = 0; k < cs.size(); k++) buf[k] = (byte) (int) cs.get(k);
      ui.SetSelPokers(buf, cs.size());
      return ui;
   }

   private boolean play(List<Integer> cs) { return select(cs).ChuPai(); }

   private void deal(int up0, int up1, int dealer) {
      ui.SetUpNum(up0, up1, dealer);
      ui.RandCard();
      // Even seats play up0 and odd seats up1. The trump suit is unknown until the bottom is
      // taken.
      rank = dealer % 2 == 0 ? up0 : up1;
      trumpSuit = -1;
      // 100 cards are dealt, 25 to each seat, before the core moves on to taking the bottom.
      int n = ui.PutFirstOneCard() ? 1 : 0;
      while (ui.PutOneCard()) n++;
      assertTrue(n == 100 && ui.GetState() == MainUI.STATE_DADI);
   }

   /** Bottom to the dealer and burying; the person buries 8 cards other than keep. */
   private void bury(List<Integer> keep) {
      // DaDi gives the bottom to the dealer, and only then is the declared suit read. If Kou
      // leaves the state at burying, the person is dealer and buries the first 8 cards that are
      // not in keep; removeAll drops every copy.
      ui.DaDi();
      trumpSuit = ui.GetLightHuaIndex();
      ui.Kou();
      if (ui.GetState() == MainUI.STATE_KOU) {
         List<Integer> h = hand(0);
         h.removeAll(keep);
         select(h.subList(0, 8)).PeopleKou();
      }
      assertEquals(MainUI.STATE_PLAY, ui.GetState());
   }

   /** The play of whoever's turn it is: the person takes the hint, a computer plays itself. */
   private void step() {
      // The person plays exactly the cards in the hint mask, and a computer plays through ChuPai2.
      int p = ui.GetChuPaiIndex(), mask = p == 0 && ui.GetTiShi(0) ? ui.PeopleCanChu(0) : 0;
      List<Integer> h = hand(0), s = new ArrayList<>();
      for (int k = 0; k < h.size(); k++) if ((mask >> k & 1) != 0) s.add(h.get(k));
      assertTrue(p == 0 ? play(s) : ui.ChuPai2(p));
   }

   /** Plays to the end checking winners, counting kinds of trick; returns {non-dealers' trick points, last winner}. */
   private int[] finish(int[] kinds) {
      int dealer = ui.GetZhuangIndex(), pts = 0, last = -1, cards = 0;
      while (ui.GetState() == MainUI.STATE_PLAY) {
         int leader = ui.GetChuPaiIndex();
         for (int j = 0; j < 4; j++) step();
         List<List<Integer>> t = trick(true);
         // After four plays, the backup trick and the current trick hold the same cards.
         assertEquals(t, trick(false));
         last = winner(t, leader);
         // Unless the round just ended, the trick's winner leads next.
         if (ui.GetState() == MainUI.STATE_PLAY) assertEquals(last, ui.GetChuPaiIndex());
         for (List<Integer> cs : t) {
            cards += cs.size();
            // Points count only when the winner's seat parity differs from the dealer's, meaning
            // the non-dealers won the trick.
            pts += last % 2 != dealer % 2 ? points(cs) : 0;
         }
         int n = t.get(leader).size();
         kinds[0] += suit(t.get(leader).get(0)) != 4 && suit(t.get(last).get(0)) == 4 ? 1 : 0; // trump over plain
         kinds[1] += n == 2 && last != leader ? 1 : 0; // pair beaten
         kinds[2] += n >= 4 ? 1 : 0; // tractor
      }
      assertEquals(100, cards);
      return new int[] { pts, last };
   }

   @Test
   public void wholeRoundPlaysAll100Cards() {
      // With seat 1 dealing, seat 1 makes the first lead.
      deal(2, 2, 1);
      bury(List.of());
      assertEquals(1, ui.GetChuPaiIndex());
      finish(new int[3]);
      assertTrue(ui.GetState() == MainUI.STATE_END && !ui.IsBegined() && ui.GetCardCount(0) + ui.GetCardCount(1)
            + ui.GetCardCount(2) + ui.GetCardCount(3) == 0);
   }

   @Test
   public void trickWinnersTrumpsPairsAndTractors() {
      int[] k = new int[3];
      // Varying ranks and dealers run up to 300 rounds. The product stays 0 until every kind of
      // trick has occurred.
      for (int round = 0; round < 300 && k[0] * k[1] * k[2] == 0; round++) {
         deal(2 + round % 13, 2 + round % 11, round % 4);
         bury(List.of());
         finish(k);
      }
      assertTrue(k[0] * k[1] * k[2] > 0);
   }

   @Test
   public void leadsAreOneCombinationAndTractorsSkipTheTrumpRank() {
      for (int round = 0; round < 5000; round++) {
         deal(5, 2, 0); // the person deals, trump rank 5
         ui.DaDi();
         List<Integer> h = hand(0);
         for (int s = 0; s < 4; s++) {
            int four = s << 4 | 4, six = s << 4 | 6;
            // The person deals with rank 5 and needs two 4s and two 6s of one suit after taking
            // the bottom, so these are kept out of the buried 8.
            if (Collections.frequency(h, four) < 2 || Collections.frequency(h, six) < 2) continue;
            bury(List.of(four, six));
            // 4,6 is not a pair, and 4,4,6 is not one combination. The unchanged count of 25 shows
            // that the refused plays removed nothing. 4,4,6,6 is accepted because 4 and 6 are
            // adjacent once 5 is skipped.
            assertFalse(play(List.of(four, six)));
            assertFalse(play(List.of(four, four, six)));
            assertEquals(25, ui.GetCardCount(0));
            assertTrue(play(List.of(four, four, six, six)));
            for (int j = 1; j < 4; j++) step();
            assertEquals(winner(trick(true), 0), ui.GetChuPaiIndex());
            return;
         }
      }
      throw new AssertionError("never dealt 4-4-6-6 of one suit");
   }

   @Test
   public void followersFollowSuitAndShape() {
      int[] seen = new int[3]; // off-suit card refused, pairs withheld refused, out of the suit anything goes
      for (int round = 0; round < 300 && seen[0] * seen[1] * seen[2] == 0; round++) {
         deal(2 + round % 13, 2, 1 + round % 3);
         bury(List.of());
         while (ui.GetState() == MainUI.STATE_PLAY) {
            List<List<Integer>> t = trick(false);
            // The first non-empty seat from 1 to 3 is the leader. The person follows only when it
            // is seat 0's turn and seat 0 has not yet played.
            int leader = 1;
            while (leader < 4 && t.get(leader).isEmpty()) leader++;
            if (ui.GetChuPaiIndex() == 0 && leader < 4 && t.get(0).isEmpty()) { // the person follows
               List<Integer> lead = t.get(leader), h = hand(0), in = new ArrayList<>(), out = new ArrayList<>();
               int n = lead.size();
               for (int c : h) (suit(c) == suit(lead.get(0)) ? in : out).add(c);
               // Holding at least n cards of the led suit, a play that swaps one of them for an
               // off-suit card is refused.
               if (in.size() >= n && !out.isEmpty()) {
                  List<Integer> bad = new ArrayList<>(in.subList(0, n - 1));
                  bad.add(out.get(0));
                  assertFalse(play(bad));
                  seen[0]++;
               }
               List<Integer> distinct = new ArrayList<>(new LinkedHashSet<>(in));
               // When the person holds a pair in the led suit, playing n distinct cards against a
               // pair or tractor lead is refused.
               if (n >= 2 && distinct.size() < in.size() && distinct.size() >= n) {
                  assertFalse(play(distinct.subList(0, n)));
                  seen[1]++;
               }
               assertEquals(h.size(), ui.GetCardCount(0));
               // A person void in the suit may play any n cards. continue skips step because the
               // person has already played.
               if (in.isEmpty()) {
                  assertTrue(play(h.subList(h.size() - n, h.size())));
                  seen[2]++;
                  continue;
               }
            }
            step();
         }
      }
      assertTrue(seen[0] * seen[1] * seen[2] > 0);
   }

   @Test
   public void declaringAndOutbidding() {
      boolean single = false, outbid = false;
      for (int round = 0; round < 500 && !(single && outbid); round++) {
         ui.SetUpNum(2, 2, -1); // no dealer: trump rank 2, the first to declare deals
         ui.RandCard();
         for (boolean more = ui.PutFirstOneCard(); more; more = ui.PutOneCard()) {
            List<Integer> h = hand(0);
            // one is the suit of a held 2 while nothing is declared. two is another suit holding
            // two 2s while only a single is declared, so a first declaration can only be single.
            int lit = ui.HasLighted() ? ui.GetLightHuaIndex() : -1, first = ui.GetLightPeopleIndex(), one = -1, two = -1;
            for (int s = 0; s < 4; s++) {
               int n = Collections.frequency(h, s << 4 | 2);
               one = lit < 0 && n > 0 ? s : one;
               two = lit >= 0 && !ui.IsLightDouble() && s != lit && n > 1 ? s : two;
            }
            assertTrue(ui.IsPeople0CanLight(1) == one >= 0 && ui.IsPeople0CanLight(2) == two >= 0);
            if (one >= 0 && round % 2 == 0) {
               // A single declaration makes the person dealer and disables further single
               // declarations.
               assertTrue(!ui.UserLight(2) && ui.UserLight(1) && !ui.IsLightDouble() && !ui.IsPeople0CanLight(1));
               assertEquals(0, ui.GetZhuangIndex());
               single = true;
            } else if (two >= 0 && round % 2 == 1) { // outbid another's single
               // Outbidding with a pair changes the suit, but the first declarer stays dealer.
               assertTrue(ui.UserLight(2) && ui.IsLightDouble() && ui.GetLightHuaIndex() != lit && !ui.IsPeople0CanLight(2));
               assertEquals(first, ui.GetLightPeopleIndex());
               assertEquals(first, ui.GetZhuangIndex());
               outbid = true;
            } else if (one + two == -2) {
               assertFalse(ui.UserLight(1) || ui.UserLight(2));
            }
            // Whenever the person is the current bidder, the recorded card is the 2 of the
            // declared suit, held once for a single or twice for a pair.
            int c = ui.GetLightHuaIndex() << 4 | 2; // the person's declaration: a card it holds
            assertTrue(ui.GetCurBitPeopleIndex() != 0 || c == (ui.GetCurLightZhuCard() & 0xFF)
                  && Collections.frequency(h, c) >= (ui.IsLightDouble() ? 2 : 1));
         }
         ui.DaDi();
         if (ui.HasLighted()) assertEquals(ui.GetLightPeopleIndex(), ui.GetZhuangIndex());
         // After DaDi the dealer holds 25 + 8 = 33 cards.
         assertEquals(33, ui.GetCardCount(ui.GetZhuangIndex()));
      }
      assertTrue(single && outbid);
   }

   @Test
   public void buryingByThePersonAndByAComputer() {
      deal(2, 2, 0);
      List<Integer> dealt = bottom();
      ui.DaDi();
      List<Integer> h = hand(0), buried = new ArrayList<>(h.subList(25, 33));
      assertTrue(h.size() == 33 && h.containsAll(dealt) && dealt.equals(bottom()));
      ui.Kou();
      assertTrue(ui.GetState() == MainUI.STATE_KOU && ui.IsWaiting());
      // The 7-card bury is ignored. The last 8 cards are then buried, leaving the first 25 in
      // order and a bottom equal to the buried set.
      select(h.subList(0, 7)).PeopleKou(); // 7 cards: ignored
      assertEquals(MainUI.STATE_KOU, ui.GetState());
      select(buried).PeopleKou();
      assertTrue(ui.GetState() == MainUI.STATE_PLAY && ui.GetChuPaiIndex() == 0 && hand(0).equals(h.subList(0, 25)));
      assertEquals(new HashSet<>(buried), new HashSet<>(bottom()));
      // Computer dealers at seats 1 to 3 that have at least 8 non-trump cards without points bury
      // only such cards.
      for (int z = 1; z < 30; z++) { // computers bury low non-trump cards without points when they have 8
         deal(2, 3, z % 3 + 1);
         bury(List.of());
         List<Integer> rest = hand(z % 3 + 1);
         rest.addAll(bottom());
         long cheap = rest.stream().filter(c -> !trump(c) && points(List.of(c)) == 0).count();
         for (int c : bottom()) assertTrue(cheap < 8 || !trump(c) && points(List.of(c)) == 0);
      }
   }

   @Test
   public void lastTrickDoublesTheBottomAndLevelsChangeByTheRules() {
      boolean[] seen = new boolean[5]; // 80 or more, under 80, past A, bottom doubled, not doubled
      for (int round = 0; round < 100; round++) {
         // The first 40 rounds use ranks near 2 and 3, and the rest use ranks near 12 so that
         // levels pass A.
         int z = round % 4, a = (round < 40 ? 2 : 12) + round % 3, b = (round < 40 ? 3 : 12) + round % 2;
         deal(a, b, z);
         bury(List.of());
         int diPts = points(bottom());
         int[] r = finish(new int[3]);
         // The bottom is doubled when the non-dealers win the last trick.
         boolean doubled = r[1] % 2 != z % 2;
         int score = r[0] + (doubled ? 2 * diPts : 0), low = score < 80 ? 1 : 0, team = (z + 1 + low) % 2;
         // At 80 or more, the non-dealers rise (score-80)/40; for example, 125 gives 1. Below 80,
         // the dealers rise 3 at 0, 2 under 40 and 1 otherwise. For dealer 1 scoring 30: low is 1,
         // team is 1, the dealers rise 2, and the next dealer is (1+1+1)%4 = 3, the partner.
         int up = low == 0 ? (score - 80) / 40 : score == 0 ? 3 : score < 40 ? 2 : 1, lv[] = { a, b };
         assertEquals(score, ui.GetScore());
         seen[doubled && diPts > 0 ? 3 : 4] = seen[low] = true;
         lv[team] += up;
         // A level past 14 wins the game, so both levels restart at 2.
         if (lv[team] > 14) seen[2] = (lv[0] = lv[1] = 2) == 2; // past A: the game is won, both start again
         // GetCurScore is the rise for team 0, or its negative when team 1 rose.
         assertArrayEquals(new int[] { lv[0], lv[1], (z + 1 + low) % 4, team == 0 ? up : -up },
               new int[] { ui.GetUpNum0(), ui.GetUpNum1(), ui.GetZhuangIndex(), ui.GetCurScore() });
      }
      for (int k = 0; k < 5; k++) assertTrue("case " + k, seen[k]);
   }
}
