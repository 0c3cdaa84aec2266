/*
 * Runs one round on the main thread. beginGame resets the view's flags and the core, deals the
 * first card and posts step. step reads the core's state, acts on it and reposts itself after a
 * pause, but stops reposting while the core waits for the player. Touches set pressed or toggle
 * bits of selected, and a completed press hands the selection to the core and restarts step.
 * Painter reads selected, pressed, showBak, gathered and settled when drawing, so every change
 * here is followed by invalidate.
 */
package com.lemon.play.supertractor;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

// 牌桌：主线程的 Handler 一步步推进一局，触摸选牌和按钮
public class PanelView extends View {
   static final int DEAL_MS = 80, TURN_MS = 600, TRICK_MS = 1500, BAK_MS = 2000; // 各步之间的停顿
   public Painter painter;
   long selected; // 抬起的手牌：第 k 张为 bit k
   int pressed = -1; // 按住的按钮
   boolean showBak; // 正在显示上一轮
   boolean gathered; // 满一轮的牌已收起
   boolean settled; // 本局已结算
   /**
    * The handler is bound to the main looper, so the posted steps run on the same thread as touch
    * events and drawing.
    */
   private final Handler handler = new Handler(Looper.getMainLooper());
   private final byte[] buf = new byte[33];
   private final Runnable step = new Runnable() {
      public void run() {
         step();
      }
   };
   private final Runnable hideBak = new Runnable() {
      public void run() {
         showBak = false;
         invalidate();
      }
   };

   public PanelView(Context context, AttributeSet attrs) {
      super(context, attrs);
      painter = new Painter(this);
   }

   // 开始一局：洗牌，发第一张，其余由 step 接着做
   public void beginGame() {
      MainUI ui = MainUI.instance;
      handler.removeCallbacksAndMessages(null); // 丢弃旧牌局中尚未执行的步骤
      selected = 0;
      pressed = -1;
      showBak = gathered = settled = false;
      ui.Clear();
      ui.RandCard();
      ui.PutFirstOneCard();
      ui.gameBoard.playSound(6); // 发牌声
      painter.loadBackground();
      next(DEAL_MS);
   }

   private void next(int ms) {
      // Removing before posting keeps at most one step pending, so repeated calls cannot double
      // the pace.
      handler.removeCallbacks(step);
      handler.postDelayed(step, ms);
   }

   // 一局的下一步；等待玩家时什么也不做
   private void step() {
      MainUI ui = MainUI.instance;
      int state = ui.GetState();
      if (state == MainUI.STATE_DEAL) {
         // Each card is dealt 80 ms after the last one. When PutOneCard returns false, step keeps
         // checking every 1500 ms while the state stays in dealing.
         if (ui.PutOneCard()) {
            ui.gameBoard.playSound(6);
            next(DEAL_MS);
         } else {
            next(TRICK_MS); // 发完了，留一会儿还可以亮主
         }
      } else if (state == MainUI.STATE_DADI) {
         ui.DaDi();
         ui.Kou(); // 电脑坐庄自己扣底，玩家坐庄则等玩家扣底
         selected = 0;
         next(TURN_MS);
      } else if (state == MainUI.STATE_PLAY) {
         // A full trick is only noticed here, one pause after it was completed. Setting gathered
         // then makes Painter stop drawing it.
         if (trickFull()) {
            gathered = true; // 满一轮的牌停过一会儿后收起
         }
         // A computer plays for the seat at GetChuPaiIndex. When the core waits, no step is
         // reposted, so play resumes only through press.
         if (!ui.IsWaiting()) {
            ui.ChuPai2(ui.GetChuPaiIndex());
            played();
         } else if (ui.gameBoard.cardTipShown) {
            hint();
         }
      } else if (state == MainUI.STATE_END && !settled) {
         settled = true;
         ui.settleScore();
         ui.startButton.setVisibility(VISIBLE);
      }
      invalidate();
   }

   // 有人出过牌之后
   private void played() {
      selected = 0;
      gathered = false;
      // The longer pause after a play that completes the round keeps the four plays visible.
      next(trickFull() ? TRICK_MS : TURN_MS);
   }

   // 当前一轮四家都出过了
   private boolean trickFull() {
      MainUI ui = MainUI.instance;
      if (ui.GetFirstChuPockerSize() == 0) {
         return false;
      }
      for (int i = 0; i < 4; i++) {
         if (ui.GetChuCards(i, buf) == 0) {
            return false;
         }
      }
      return true;
   }

   // 提示：抬起电脑建议的牌
   private void hint() {
      MainUI ui = MainUI.instance;
      if (ui.GetTiShi(0)) {
         // PeopleCanChu returns an int mask. Masking with 0xFFFFFFFFL keeps bit 31 from spreading
         // into the upper bits when it is widened to the long.
         selected = ui.PeopleCanChu(0) & 0xFFFFFFFFL;
      }
   }

   // 把抬起的牌交给核心，返回张数
   private int select() {
      byte[] hand = painter.hand();
      byte[] sel = new byte[hand.length];
      int n = 0;
      // Bit k picks hand[k], the same index cardRect used to draw and raise that card.
      for (int k = 0; k < hand.length; k++) {
         if ((selected >> k & 1) != 0) {
            sel[n++] = hand[k];
         }
      }
      MainUI.instance.SetSelPokers(sel, n);
      return n;
   }

   private void press(int button) {
      MainUI ui = MainUI.instance;
      switch (button) {
         case Painter.LIGHT1:
         case Painter.LIGHT2:
            ui.UserLight(button == Painter.LIGHT1 ? 1 : 2);
            break;
         case Painter.BURY:
            // Only exactly 8 raised cards reach PeopleKou. The state check that follows decides
            // whether play resumes or the toast asks again.
            if (select() == 8) {
               ui.PeopleKou();
            }
            if (ui.GetState() == MainUI.STATE_PLAY) {
               selected = 0;
               next(TURN_MS);
            } else {
               Toast.makeText(getContext(), "请选择8张牌扣底", Toast.LENGTH_SHORT).show();
            }
            break;
         case Painter.PLAY:
            select();
            // If the core rejects the play, the selection is kept so the player can adjust it.
            if (ui.ChuPai()) {
               played();
            } else {
               Toast.makeText(getContext(), "这样出牌不合规则", Toast.LENGTH_SHORT).show();
            }
            break;
         case Painter.HINT:
            hint();
            break;
         case Painter.LAST:
            showBak = true;
            handler.removeCallbacks(hideBak);
            // hideBak is reposted on each press, so the 2000 ms count from the latest press.
            handler.postDelayed(hideBak, BAK_MS);
            break;
      }
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      int x = (int) event.getX(), y = (int) event.getY();
      int button = painter.buttonAt(x, y);
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         pressed = button;
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
         // A button fires only when the touch goes down and up on the same button. Cards toggle
         // only when neither end of the touch hit a button, and only while burying or playing.
         if (button >= 0 && button == pressed) {
            press(button);
         } else if (button < 0 && pressed < 0) {
            int state = MainUI.instance.GetState();
            int k = painter.cardAt(x, y);
            if (k >= 0 && (state == MainUI.STATE_KOU || state == MainUI.STATE_PLAY)) {
               selected ^= 1L << k; // 抬起或放下
            }
         }
         pressed = -1;
      }
      invalidate();
      return true;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      painter.draw(canvas);
   }
}
