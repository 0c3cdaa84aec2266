/*
 * Draws the card table onto a Canvas from the game state read through MainUI.instance and from
 * PanelView's selection fields, and maps touch points back to cards and buttons. setArea must run
 * before drawing or hit tests, because it sizes the cards (60 by 84), margins, buttons and text.
 * loadImages and loadBackground decode bitmaps and invalidate the view. draw paints, in order, the
 * other three seats, the hand, either the round's result or the cards on the table, the buttons
 * and the status text. cardAt and buttonAt reuse cardRect and buttonRect, so a hit always matches
 * what was drawn.
 */
package com.lemon.play.supertractor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Arrays;

// 画牌桌：背景、手牌、其他三家、当前一轮、亮主、级数、得分和按钮
public class Painter {
   /**
    * These values are also what buttons() returns and what PanelView.pressed holds, with -1
    * meaning no button.
    */
   static final int LIGHT1 = 0, LIGHT2 = 1, BURY = 2, PLAY = 3, HINT = 4, LAST = 5; // 按钮，即 buttons.png 的列
   private static final int[] SETS = { R.drawable.cards0, R.drawable.cards1, R.drawable.cards2 };
   private static final int[] BGS = { R.drawable.bg0, R.drawable.bg1, R.drawable.bg2, R.drawable.bg3,
         R.drawable.bg4, R.drawable.bg5, R.drawable.bg6 };
   private static final String[] WHO = { "我", "下家", "对家", "上家" };
   private static final String SUITS = "♦♣♥♠";
   private final PanelView view;
   private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final byte[] buf = new byte[33];
   private Bitmap cards, back, buttons, background; // cards: 9 列 6 行，按 GetImgIndex 排列
   private Rect area = new Rect();
   private int cw, ch, m, bw, bh; // 牌、边距、按钮的尺寸

   Painter(PanelView view) {
      this.view = view;
   }

   public void setArea(int sx, int sy, int ex, int ey) {
      area = new Rect(sx, sy, ex, ey);
      // The card width is chosen so that seven card widths fit across and seven card heights fit
      // down. For a 1400 by 700 area: 1400/7 = 200 and 700*60/7/84 = 71, so cw = 71, ch = 99, m =
      // 12, bw = 106 and bh = 44.
      cw = Math.min(area.width() / 7, area.height() * 60 / 7 / 84);
      ch = cw * 84 / 60;
      m = ch / 8;
      bw = cw * 3 / 2;
      bh = bw * 40 / 96;
      paint.setTextSize(ch / 4);
   }

   // 牌面按 gameBoard.viewCardIndex 取：0 大字，1 粗边，2 亮色
   public void loadImages() {
      // The index is clamped to 0..2, so an out-of-range setting picks the nearest card set.
      int set = Math.max(0, Math.min(2, MainUI.instance.gameBoard.viewCardIndex));
      cards = BitmapFactory.decodeResource(view.getResources(), SETS[set]);
      back = BitmapFactory.decodeResource(view.getResources(), R.drawable.back);
      buttons = BitmapFactory.decodeResource(view.getResources(), R.drawable.buttons);
      view.invalidate();
   }

   // backgroundIndex 为 -1 时是没有背景的欢迎画面
   public void loadBackground() {
      int i = MainUI.instance.gameBoard.backgroundIndex;
      // Any index outside 0..6 leaves background null. draw treats that as the welcome screen, and
      // buttonAt treats it as having no buttons.
      background = i < 0 || i > 6 ? null : BitmapFactory.decodeResource(view.getResources(), BGS[i]);
      view.invalidate();
   }

   byte[] hand() {
      // The array is sized by seat 0's card count and then filled by the core, in the same order
      // that cardRect lays the cards out.
      byte[] hand = new byte[MainUI.instance.GetCardCount(0)];
      MainUI.instance.GetPaiBytes(hand, 0);
      return hand;
   }

   // 玩家第 k 张手牌的位置（共 n 张），抬起的牌上移
   Rect cardRect(int k, int n) {
      // The step is half a card width, shrunk when n cards would not fit in the width less one
      // card and two margins. For n = 25, a width of 1400, cw = 71 and m = 12: (1400-71-24)/24 =
      // 54, so the step stays at 35 and the row starts (1400-71-840)/2 = 244 px in.
      int step = n > 1 ? Math.min(cw / 2, (area.width() - cw - 2 * m) / (n - 1)) : 0;
      int x = area.left + (area.width() - cw - step * (n - 1)) / 2 + k * step;
      // Bit k of view.selected raises card k by a quarter of a card height. This works only for k
      // below 64, since selected is a long.
      int y = area.bottom - m - ch - ((view.selected >> k & 1) != 0 ? ch / 4 : 0);
      return new Rect(x, y, x + cw, y + ch);
   }

   int cardAt(int x, int y) {
      int n = MainUI.instance.GetCardCount(0);
      // The scan runs from the last card because later cards are drawn over earlier ones, so an
      // overlapped point goes to the card on top.
      for (int k = n - 1; k >= 0; k--) {
         if (cardRect(k, n).contains(x, y)) {
            return k;
         }
      }
      return -1;
   }

   // 现在可按的按钮
   int[] buttons() {
      MainUI ui = MainUI.instance;
      int state = ui.GetState();
      // Three slots are enough, because no branch adds more than three buttons.
      int[] b = new int[3];
      int n = 0;
      if (state == MainUI.STATE_DEAL || state == MainUI.STATE_DADI) {
         if (ui.IsPeople0CanLight(1)) {
            b[n++] = LIGHT1;
         }
         if (ui.IsPeople0CanLight(2)) {
            b[n++] = LIGHT2;
         }
      } else if (state == MainUI.STATE_KOU && ui.IsWaiting()) {
         b[n++] = BURY;
      } else if (state == MainUI.STATE_PLAY) {
         // PLAY and HINT appear only while the core waits and it is seat 0's turn. LAST appears
         // whenever the previous round's backup holds cards.
         if (ui.IsWaiting() && ui.GetChuPaiIndex() == 0) {
            b[n++] = PLAY;
            b[n++] = HINT;
         }
         if (ui.GetBakFirstChuPockerSize() > 0) {
            b[n++] = LAST;
         }
      }
      return Arrays.copyOf(b, n);
   }

   // 第 k 个按钮（共 n 个）在手牌上方居中排开
   Rect buttonRect(int k, int n) {
      // The row of n buttons with gaps of m is centred. For n = 3, bw = 106 and m = 12, the row is
      // 342 wide and starts at centerX - 171.
      int x = area.centerX() - (n * bw + (n - 1) * m) / 2 + k * (bw + m);
      return new Rect(x, buttonTop(), x + bw, buttonTop() + bh);
   }

   private int buttonTop() {
      // The button row sits above the hand, leaving room for a raised card (ch/4) plus margins.
      return area.bottom - 3 * m - ch - ch / 4 - bh;
   }

   int buttonAt(int x, int y) {
      if (background == null) {
         return -1;
      }
      int[] b = buttons();
      for (int k = 0; k < b.length; k++) {
         if (buttonRect(k, b.length).contains(x, y)) {
            return b[k];
         }
      }
      return -1;
   }

   private void drawCard(Canvas c, byte v, int x, int y) {
      // The sheet is cut into 9 columns and 6 rows, and image index i maps to column i%9 and row
      // i/9; for example, i = 20 gives column 2, row 2.
      int i = MainUI.instance.GetImgIndex(v), sw = cards.getWidth() / 9, sh = cards.getHeight() / 6;
      Rect src = new Rect(i % 9 * sw, i / 9 * sh, i % 9 * sw + sw, i / 9 * sh + sh);
      c.drawBitmap(cards, src, new Rect(x, y, x + cw, y + ch), null);
   }

   // 一排 n 张牌，从 x 开始，间隔 step
   private void drawRow(Canvas c, byte[] v, int n, int x, int y, int step) {
      for (int k = 0; k < n; k++) {
         drawCard(c, v[k], x + k * step, y);
      }
   }

   private static String level(int v) {
      // Values 11 to 14 take one letter from "JQKA", so 11 gives J and 14 gives A.
      return v <= 10 ? String.valueOf(v) : "JQKA".substring(v - 11, v - 10);
   }

   private void text(Canvas c, String s, int x, int y) {
      // Black text offset by one pixel, drawn under the white text, gives a shadow that stays
      // readable on any background.
      paint.setColor(Color.BLACK);
      c.drawText(s, x + 1, y + 1, paint);
      paint.setColor(Color.WHITE);
      c.drawText(s, x, y, paint);
   }

   void draw(Canvas c) {
      if (background == null) {
         c.drawColor(0xFF101820); // 欢迎画面
         return;
      }
      c.drawBitmap(background, null, area, null);
      MainUI ui = MainUI.instance;
      // mid is halfway between the bottom of the top seat's card and the button row. ts, a third
      // of a card width, is the overlap step for rows of played cards.
      int state = ui.GetState(), mid = (area.top + m + ch + buttonTop()) / 2, ts = cw / 3;
      // 其他三家：牌背和张数
      int[] bx = { 0, area.right - m - cw, area.centerX() - cw / 2, area.left + m };
      int[] by = { 0, mid - ch / 2, area.top + m, mid - ch / 2 };
      for (int i = 1; i < 4; i++) {
         if (ui.GetCardCount(i) > 0) {
            c.drawBitmap(back, null, new Rect(bx[i], by[i], bx[i] + cw, by[i] + ch), null);
            text(c, String.valueOf(ui.GetCardCount(i)), bx[i] + cw / 3, by[i] + ch / 2);
         }
      }
      // 玩家的手牌
      byte[] hand = hand();
      for (int k = 0; k < hand.length; k++) {
         Rect r = cardRect(k, hand.length);
         drawCard(c, hand[k], r.left, r.top);
      }
      // The bottom cards and scores are shown only after PanelView has settled the round, not as
      // soon as the core reports STATE_END.
      if (state == MainUI.STATE_END && view.settled) {
         // 一局结束：底牌和得分，在开始按钮上方
         ui.GetDiCards(buf);
         // Eight bottom cards overlap by ts, so the row is cw + 7*ts wide and is centred.
         drawRow(c, buf, 8, area.centerX() - (cw + 7 * ts) / 2, area.top + 2 * m + ch, ts);
         text(c, "底牌  得分 " + ui.GetScore() + "  本局 " + ui.GetCurScore(), area.centerX() - 2 * cw, area.top + 4 * m + 2 * ch);
      } else if (view.showBak || view.pressed == LAST || !view.gathered) {
         // 当前一轮，或者上一轮
         boolean bak = view.showBak || view.pressed == LAST;
         for (int i = 0; i < 4; i++) {
            // The row for each seat is cw + ts*(n-1) wide. Seat 0 is centred above the buttons,
            // seat 1 is right-aligned inside the right-hand backs, seat 2 is below the top back,
            // and seat 3 is right of the left-hand back.
            int n = bak ? ui.GetBakChuCards(i, buf) : ui.GetChuCards(i, buf), w = cw + ts * (n - 1);
            int[] x = { area.centerX() - w / 2, area.right - 2 * m - cw - w, area.centerX() - w / 2, area.left + 2 * m + cw };
            int[] y = { buttonTop() - m - ch, mid - ch / 2, area.top + 2 * m + ch, mid - ch / 2 };
            drawRow(c, buf, n, x[i], y[i], ts);
         }
      }
      // 按钮，按住的画第二行
      int[] b = buttons();
      // The button sheet has six columns, one per constant, and two rows. The second row is the
      // pressed look.
      int sw = buttons.getWidth() / 6, sh = buttons.getHeight() / 2;
      for (int k = 0; k < b.length; k++) {
         int row = view.pressed == b[k] ? sh : 0;
         c.drawBitmap(buttons, new Rect(b[k] * sw, row, b[k] * sw + sw, row + sh), buttonRect(k, b.length), null);
      }
      // 级数、庄家、亮主、得分、积分
      int line = (int) paint.getTextSize() + 2, x = area.left + m, y = area.top + line;
      text(c, "我方 " + level(ui.GetUpNum0()) + "  对方 " + level(ui.GetUpNum1()), x, y);
      int z = ui.GetZhuangIndex();
      // A negative dealer index means no dealer yet, shown as "-".
      text(c, "庄 " + (z < 0 ? "-" : WHO[z]), x, y + line);
      // The trump line appears only after a declaration with a valid suit index. The index picks a
      // symbol from SUITS, "对" marks a pair declaration, and the name comes from
      // GetCurBitPeopleIndex.
      if (ui.HasLighted() && ui.GetLightHuaIndex() >= 0) {
         text(c, "主 " + SUITS.charAt(ui.GetLightHuaIndex()) + (ui.IsLightDouble() ? "对 " : " ")
               + WHO[ui.GetCurBitPeopleIndex()], x, y + 2 * line);
      }
      text(c, "得分 " + ui.GetScore() + "  积分 " + ui.selfScore, x, y + 3 * line);
   }
}
