// Super Tractor game core: the rules, the computer players and the JNI functions behind
// com.lemon.play.supertractor.MainUI's native methods; the one-line meaning beside each JNI function is the contract
// with the table.
// One global game (one MainUI at a time). Cards are bytes: suit = v >> 4 (0 diamonds, 1 clubs, 2 hearts,
// 3 spades, 4 jokers), rank = v & 0x0F (2..14; 0x4E small joker, 0x4F big joker); two decks, 108 cards.
#include <jni.h>
#include "com_lemon_play_supertractor_MainUI.h"

#include <algorithm>
#include <chrono>
#include <random>
#include <vector>

namespace {

typedef unsigned char u8;
typedef std::vector<u8> Cards;

// The round's phases, written once as MainUI.STATE_* (STATE_STOP = 0xA: a restart was requested, nothing moves on).
const int ST_IDLE = com_lemon_play_supertractor_MainUI_STATE_IDLE;
const int ST_DEAL = com_lemon_play_supertractor_MainUI_STATE_DEAL;
const int ST_DADI = com_lemon_play_supertractor_MainUI_STATE_DADI;
const int ST_KOU = com_lemon_play_supertractor_MainUI_STATE_KOU;
const int ST_PLAY = com_lemon_play_supertractor_MainUI_STATE_PLAY;
const int ST_END = com_lemon_play_supertractor_MainUI_STATE_END;

const int TRUMPS = 4;  // effective suit shared by all trumps
const int HAND = 25, BOTTOM = 8, DEALT = 100;

inline int suitOf(u8 c) { return c >> 4; }
inline int rankOf(u8 c) { return c & 15; }
inline int pts(u8 c) {
    if (suitOf(c) > 3) return 0;
    int r = rankOf(c);
    return r == 5 ? 5 : (r == 10 || r == 13) ? 10 : 0;
}
int sumPts(const Cards& cs) { int s = 0; for (u8 c : cs) s += pts(c); return s; }
int countOf(const Cards& cs, u8 c) { return (int)std::count(cs.begin(), cs.end(), c); }
int pairsIn(const Cards& cs) {  // disjoint pairs of identical cards
    int cnt[256] = {0}, p = 0;
    for (u8 c : cs) if (++cnt[c] % 2 == 0) p++;
    return p;
}
bool holds(Cards h, const Cards& want) {  // multiset inclusion
    for (u8 c : want) {
        auto it = std::find(h.begin(), h.end(), c);
        if (it == h.end()) return false;
        h.erase(it);
    }
    return true;
}
void removeCards(Cards& h, const Cards& cs) {
    for (u8 c : cs) { auto it = std::find(h.begin(), h.end(), c); if (it != h.end()) h.erase(it); }
}

// A play's structure: a single (pairs 0) or a pair/tractor (pairs >= 1) of one effective suit; top = highest level.
struct Shape { bool ok = false; int n = 0, pairs = 0, top = -1, suit = -1; };

struct Game {
    int up[2] = {2, 2}, zhuang = -1, state = ST_IDLE;
    bool waiting = false, begun = false;
    int R = 2, T = -1;  // trump rank, trump suit (-1 while none is known)
    u8 deck[108];
    int dealt = 0, firstTo = 0;
    Cards hand[4], di;
    bool diTaken = false;
    int lightFirst = -1, lightCur = -1, lightSuit = -1;
    bool lightDouble = false;
    u8 lightCard = 0;
    Cards cur[4], bak[4], sel, hint;
    int plays = 0, leader = -1, turn = -1, firstSize = 0, bakFirstSize = 0, hintFor = -1;
    int score = 0, result = 0, cardsPlayed = 0, lastWinner = -1;
    int seen[256], area[4] = {0, 0, 0, 0};
    std::mt19937 rng{(unsigned)std::random_device{}() ^
                     (unsigned)std::chrono::steady_clock::now().time_since_epoch().count()};

    // ---- card order ----
    bool trump(u8 c) const { return suitOf(c) == 4 || rankOf(c) == R || suitOf(c) == T; }
    int eff(u8 c) const { return trump(c) ? TRUMPS : suitOf(c); }
    // Strength inside the effective suit, also the adjacency scale of tractors: ranks 2..A skipping the trump
    // rank 0..11, off-suit trump rank 12 (all equal), trump rank in the trump suit 13, small joker 14, big joker 15.
    int lvl(u8 c) const {
        int s = suitOf(c), r = rankOf(c);
        if (s == 4) return r == 14 ? 14 : 15;
        if (r == R) return s == T ? 13 : 12;
        return r - 2 - (r > R ? 1 : 0);
    }
    int sortKey(u8 c) const { return eff(c) * 64 + lvl(c) * 4 + (suitOf(c) & 3); }
    Cards sorted(int p) const {
        Cards h = hand[p];
        std::stable_sort(h.begin(), h.end(), [this](u8 a, u8 b) { return sortKey(a) < sortKey(b); });
        return h;
    }
    Cards ofSuit(const Cards& h, int s) const { Cards o; for (u8 c : h) if (eff(c) == s) o.push_back(c); return o; }
    Cards notSuit(const Cards& h, int s) const { Cards o; for (u8 c : h) if (eff(c) != s) o.push_back(c); return o; }

    Shape shape(Cards cs) const {
        Shape s;
        s.n = (int)cs.size();
        if (cs.empty()) return s;
        s.suit = eff(cs[0]);
        for (u8 c : cs) if (eff(c) != s.suit) return s;
        std::sort(cs.begin(), cs.end(), [this](u8 a, u8 b) { return lvl(a) != lvl(b) ? lvl(a) < lvl(b) : a < b; });
        if (s.n == 1) { s.ok = true; s.top = lvl(cs[0]); return s; }
        if (s.n % 2) return s;
        for (int i = 0; i < s.n; i += 2)
            if (cs[i] != cs[i + 1] || lvl(cs[i]) != lvl(cs[0]) + i / 2) return s;
        s.ok = true; s.pairs = s.n / 2; s.top = lvl(cs[s.n - 1]);
        return s;
    }
    // Lowest single (k 0) or pair/tractor of k pairs in h (one effective suit) whose top level is above `above`.
    Cards findCombo(const Cards& h, int k, int above) const {
        Cards best; int bestTop = 99;
        if (k == 0) {
            for (u8 c : h) if (lvl(c) > above && lvl(c) < bestTop) { bestTop = lvl(c); best = Cards(1, c); }
            return best;
        }
        u8 at[16] = {0};  // one pair byte per level
        for (u8 c : h) if (countOf(h, c) >= 2) at[lvl(c)] = c;
        for (int lo = 0; lo + k <= 16; lo++) {
            int top = lo + k - 1, j = 0;
            if (top <= above) continue;
            while (j < k && at[lo + j]) j++;
            if (j < k) continue;
            for (int i = 0; i < k; i++) { best.push_back(at[lo + i]); best.push_back(at[lo + i]); }
            return best;
        }
        return best;
    }
    Cards longestRun(const Cards& h) const {  // the longest tractor in h (one effective suit), empty if none
        Cards best;
        for (int k = 8; k >= 2 && best.empty(); k--) best = findCombo(h, k, -1);
        return best;
    }

    // ---- the round ----
    void clearRound() {
        for (int i = 0; i < 4; i++) { hand[i].clear(); cur[i].clear(); bak[i].clear(); }
        di.clear(); sel.clear(); hint.clear();
        diTaken = false; dealt = 0; T = -1;
        lightFirst = lightCur = lightSuit = -1; lightDouble = false; lightCard = 0;
        plays = 0; leader = turn = -1; firstSize = bakFirstSize = 0; hintFor = -1;
        score = result = cardsPlayed = 0; lastWinner = -1;
        std::fill(seen, seen + 256, 0);
        waiting = false; begun = false;
    }
    void clear() { clearRound(); state = ST_IDLE; }
    void setUp(int a, int b, int z) {
        up[0] = std::min(14, std::max(2, a)); up[1] = std::min(14, std::max(2, b));
        zhuang = (z >= 0 && z < 4) ? z : -1;
    }
    void shuffleAndStart() {
        clearRound();
        int n = 0;
        for (int d = 0; d < 2; d++) {
            for (int s = 0; s < 4; s++) for (int r = 2; r <= 14; r++) deck[n++] = (u8)(s << 4 | r);
            deck[n++] = 0x4E; deck[n++] = 0x4F;
        }
        std::shuffle(deck, deck + 108, rng);
        R = zhuang >= 0 ? up[zhuang % 2] : up[0];
        firstTo = zhuang >= 0 ? zhuang : 0;
        di.assign(deck + DEALT, deck + 108);
        state = ST_DEAL; begun = true;
    }
    bool dealOne() {
        if (state != ST_DEAL || dealt >= DEALT) {
            if (state == ST_DEAL && dealt >= DEALT) state = ST_DADI;
            return false;
        }
        int p = (firstTo + dealt) % 4;
        hand[p].push_back(deck[dealt++]);
        if (p != 0) aiDeclare(p);
        return true;
    }

    // ---- declaring ----
    bool declarePhase() const { return (state == ST_DEAL || state == ST_DADI) && !diTaken; }
    u8 rankCard(int s) const { return (u8)(s << 4 | R); }
    bool canLight(int p, int s, int count) const {
        if (!declarePhase() || s < 0 || s > 3) return false;
        if (count == 1) return lightCur < 0 && countOf(hand[p], rankCard(s)) >= 1;
        if (count == 2) return lightCur >= 0 && !lightDouble && s != lightSuit && countOf(hand[p], rankCard(s)) >= 2;
        return false;
    }
    int strength(int p, int s) const {  // the trumps p would hold with suit s as the trump suit
        int n = 0;
        for (u8 c : hand[p]) if (suitOf(c) == s || suitOf(c) == 4 || rankOf(c) == R) n++;
        return n;
    }
    int bestLightSuit(int p, int count) const {
        int bs = -1, bv = -1;
        for (int s = 0; s < 4; s++) if (canLight(p, s, count) && strength(p, s) > bv) { bv = strength(p, s); bs = s; }
        return bs;
    }
    void declare(int p, int s, int count) {
        lightSuit = s; lightDouble = count == 2; lightCard = rankCard(s); lightCur = p;
        if (lightFirst < 0) lightFirst = p;
        if (zhuang < 0) zhuang = p;  // no dealer yet: the first to declare deals
        T = s;
    }
    // Computers declare a suit with a single when it holds about a third of their hand as trumps (or late in the
    // deal), and outbid a single with a pair: an opponent's with a reasonable suit, their own side's only with a clearly longer one.
    void aiDeclare(int p) {
        int held = (int)hand[p].size();
        if (lightCur < 0) {
            int s = bestLightSuit(p, 1);
            if (s >= 0 && ((held >= 5 && strength(p, s) * 3 >= held) || held >= 18)) declare(p, s, 1);
        } else if (!lightDouble) {
            int s = bestLightSuit(p, 2);
            if (s < 0) return;
            bool ours = lightCur % 2 == p % 2;
            int v = strength(p, s);
            if (ours ? v >= strength(p, lightSuit) + 4 : v * 10 >= held * 3) declare(p, s, 2);
        }
    }

    // ---- bottom ----
    void daDi() {
        if (diTaken || dealt < DEALT || (state != ST_DEAL && state != ST_DADI)) return;
        if (lightCur < 0) {  // nobody declared: see RandCard
            if (zhuang < 0) zhuang = 0;
            for (u8 c : di) if (suitOf(c) < 4) { T = suitOf(c); break; }
        }
        hand[zhuang].insert(hand[zhuang].end(), di.begin(), di.end());
        diTaken = true; state = ST_DADI;
    }
    int buryCost(const Cards& h, u8 c) const {
        if (trump(c)) return 1000 + lvl(c);
        int len = 0;
        for (u8 d : h) if (eff(d) == suitOf(c)) len++;
        return lvl(c) * 4 + (pts(c) ? 500 : 0) + (countOf(h, c) >= 2 ? 30 : 0) + len * 3;
    }
    Cards aiBury(int p) const {
        Cards h = hand[p];
        std::stable_sort(h.begin(), h.end(), [&](u8 a, u8 b) { return buryCost(hand[p], a) < buryCost(hand[p], b); });
        return Cards(h.begin(), h.begin() + BOTTOM);
    }
    void bury(const Cards& cs) {
        removeCards(hand[zhuang], cs);
        di = cs; state = ST_PLAY;
        leader = turn = zhuang; plays = 0;
        waiting = turn == 0;
    }
    void kou() {
        if (!diTaken) daDi();
        if (!diTaken || state != ST_DADI) return;
        if (zhuang != 0) bury(aiBury(zhuang));
        else { state = ST_KOU; waiting = true; }
    }
    bool peopleKou() {
        if (state != ST_KOU || zhuang != 0 || sel.size() != BOTTOM || !holds(hand[0], sel)) return false;
        bury(sel);
        return true;
    }

    // ---- tricks ----
    // Winner among the first `n` plays of the current trick; key: top level in the led suit, 100 + top when trumped.
    int winner(int n, int* keyOut) const {
        Shape s0 = shape(cur[leader]);
        int best = leader, bestKey = s0.top;
        for (int j = 1; j < n; j++) {
            int p = (leader + j) % 4;
            Shape s = shape(cur[p]);
            if (!s.ok || s.pairs != s0.pairs) continue;  // not the lead's shape
            int key;
            if (s.suit == s0.suit) key = s.top;
            else if (s.suit == TRUMPS) key = 100 + s.top;
            else continue;
            if (key > bestKey) { bestKey = key; best = p; }
        }
        if (keyOut) *keyOut = bestKey;
        return best;
    }
    bool leading() const { return plays == 0 || plays == 4; }
    bool legal(int p, const Cards& cs) const {
        if (state != ST_PLAY || p != turn || cs.empty() || !holds(hand[p], cs)) return false;
        if (leading()) return shape(cs).ok;
        Shape s0 = shape(cur[leader]);
        if ((int)cs.size() != s0.n) return false;
        Cards h = ofSuit(hand[p], s0.suit), in = ofSuit(cs, s0.suit);
        if ((int)in.size() != std::min(s0.n, (int)h.size())) return false;  // follow the led suit while it can
        return pairsIn(in) >= std::min(s0.pairs, pairsIn(h));                 // pairs to pairs/tractors while it can
    }
    void play(int p, const Cards& cs) {
        if (leading()) {
            for (int i = 0; i < 4; i++) cur[i].clear();
            plays = 0; leader = p; firstSize = (int)cs.size();
        }
        removeCards(hand[p], cs);
        cur[p] = cs; plays++; cardsPlayed += (int)cs.size();
        for (u8 c : cs) seen[c]++;
        hint.clear(); hintFor = -1;
        turn = (p + 1) % 4;
        if (plays == 4) {
            int w = winner(4, nullptr);
            bool attackers = w % 2 != zhuang % 2;
            for (int i = 0; i < 4; i++) { if (attackers) score += sumPts(cur[i]); bak[i] = cur[i]; }
            bakFirstSize = firstSize; turn = w; lastWinner = w;
            if (hand[w].empty()) {
                if (attackers) score += 2 * sumPts(di);  // last trick won by the non-dealing side: bottom doubled
                endRound();
                return;
            }
        }
        waiting = turn == 0;
    }
    void endRound() {
        int team = zhuang % 2, levels, next;
        if (score < 80) { levels = score == 0 ? 3 : score < 40 ? 2 : 1; next = (zhuang + 2) % 4; }
        else { team = 1 - team; levels = (score - 80) / 40; next = (zhuang + 1) % 4; }
        up[team] += levels;
        if (up[team] > 14) up[0] = up[1] = 2;  // past A: that side won the game, levels start again
        result = team == 0 ? levels : -levels;
        zhuang = next;
        state = ST_END; begun = false; waiting = false; turn = -1;
    }

    // ---- computer play ----
    int remain(int p, u8 c) const {  // copies of c that p cannot see (unplayed, not in p's hand or p's bottom)
        return 2 - seen[c] - countOf(hand[p], c) - (p == zhuang ? countOf(di, c) : 0);
    }
    bool boss(int p, u8 c, int want) const {  // no other player can beat c (single) / the pair of c (want 2) in its suit
        for (int r = 2; r <= 14; r++) {
            u8 d = (u8)(suitOf(c) << 4 | r);
            if (r != R && lvl(d) > lvl(c) && remain(p, d) >= want) return false;
        }
        return true;
    }
    int dumpCost(const Cards& pool, u8 c, bool give) const {
        int v = lvl(c) + (trump(c) ? 40 : 0) + (countOf(pool, c) >= 2 ? 8 : 0);
        if (pts(c)) v += give ? (trump(c) ? 0 : -30) : 20;
        return v;
    }
    // n cheapest cards of pool, containing `pairs` pairs; give: the partner wins, so points go first.
    Cards cheapest(Cards pool, int n, int pairs, bool give) const {
        Cards out;
        for (int i = 0; i < pairs; i++) {
            int bv = 1 << 30; u8 bc = 0;
            for (u8 c : pool) if (countOf(pool, c) >= 2 && dumpCost(pool, c, give) < bv) { bv = dumpCost(pool, c, give); bc = c; }
            Cards pr(2, bc);
            removeCards(pool, pr); out.insert(out.end(), pr.begin(), pr.end());
        }
        while ((int)out.size() < n && !pool.empty()) {
            size_t bi = 0;
            for (size_t i = 1; i < pool.size(); i++)
                if (dumpCost(pool, pool[i], give) < dumpCost(pool, pool[bi], give)) bi = i;
            out.push_back(pool[bi]); pool.erase(pool.begin() + bi);
        }
        return out;
    }
    Cards chooseLead(int p) const {
        const Cards& H = hand[p];
        Cards best;
        for (int s = 0; s < 4; s++) { Cards r = longestRun(ofSuit(H, s)); if (r.size() > best.size()) best = r; }
        if (!best.empty()) return best;  // a plain tractor
        for (int want = 2; want >= 1; want--) {  // a plain pair, then a single, that nobody can beat in its suit
            int bl = -1; u8 bc = 0;
            for (u8 c : H) if (!trump(c) && countOf(H, c) >= want && boss(p, c, want) && lvl(c) > bl) { bl = lvl(c); bc = c; }
            if (bl >= 0) return Cards(want, bc);
        }
        Cards t = ofSuit(H, TRUMPS), plain = notSuit(H, TRUMPS);
        if (t.size() * 2 > H.size()) {  // trump-heavy: draw trumps with a tractor or the lowest pair
            Cards r = longestRun(t);
            if (r.empty()) r = findCombo(t, 1, -1);
            if (!r.empty()) return r;
        }
        const Cards& pool = plain.empty() ? t : plain;
        int bv = 1 << 30; u8 bc = pool[0];
        for (u8 c : pool) {  // a low, pointless single from a short suit
            int v = lvl(c) + (pts(c) ? 30 : 0) + (int)ofSuit(H, eff(c)).size() * 2 + (countOf(H, c) >= 2 ? 15 : 0);
            if (v < bv) { bv = v; bc = c; }
        }
        return Cards(1, bc);
    }
    Cards chooseFollow(int p) const {
        const Cards& H = hand[p];
        Shape s0 = shape(cur[leader]);
        int n = s0.n, k = s0.pairs, key, tp = 0;
        int w = winner(plays, &key);
        for (int i = 0; i < 4; i++) tp += sumPts(cur[i]);
        bool mate = w % 2 == p % 2, last = plays == 3;
        bool give = mate && (last || key >= 11);  // the partner's play looks safe: add points to it
        Cards h = ofSuit(H, s0.suit);
        if ((int)h.size() >= n) {
            if (!mate && key < 100 && (tp > 0 || plays >= 2)) {  // win it in the led suit as cheaply as possible
                Cards c = findCombo(h, k, key);
                if (!c.empty()) return c;
            }
            return cheapest(h, n, std::min(k, pairsIn(h)), give);
        }
        if (h.empty() && s0.suit != TRUMPS && !mate && tp > 0) {  // ruff a trick worth points
            Cards c = findCombo(ofSuit(H, TRUMPS), k, key >= 100 ? key - 100 : -1);
            if (!c.empty()) return c;
        }
        Cards rest = cheapest(notSuit(H, s0.suit), n - (int)h.size(), 0, give);
        h.insert(h.end(), rest.begin(), rest.end());
        return h;
    }
    Cards choose(int p) const { return leading() ? chooseLead(p) : chooseFollow(p); }
    bool aiPlay(int p) {
        if (state != ST_PLAY || p != turn || hand[p].empty()) return false;
        Cards cs = choose(p);
        if (!legal(p, cs)) return false;
        play(p, cs);
        return true;
    }
};

Game g;

int copyOut(JNIEnv* env, jbyteArray arr, const Cards& cs, int off = 0) {
    if (!arr) return 0;
    int n = std::min((int)cs.size(), (int)env->GetArrayLength(arr) - off);
    if (n > 0) env->SetByteArrayRegion(arr, off, n, reinterpret_cast<const jbyte*>(cs.data()));
    return std::max(n, 0);
}
bool validPlayer(int i) { return i >= 0 && i < 4; }

}  // namespace

#define JNI(ret, name) extern "C" JNIEXPORT ret JNICALL Java_com_lemon_play_supertractor_MainUI_##name

// Prepares the core (random source, empty round) keeping the levels and dealer of SetUpNum; state IDLE.
JNI(void, InitData)(JNIEnv*, jobject) { g.clear(); }
// Records the drawing area; no other effect.
JNI(void, SetCanPaint)(JNIEnv*, jobject, jint sx, jint sy, jint ex, jint ey) {
    g.area[0] = sx; g.area[1] = sy; g.area[2] = ex; g.area[3] = ey;
}
// Number of cards in player index's hand.
JNI(jint, GetCardCount)(JNIEnv*, jobject, jint i) { return validPlayer(i) ? (jint)g.hand[i].size() : 0; }
// All four hands sorted as GetPaiBytes: player i at dst[i*33...], counts[i] = its count.
JNI(void, GetCards)(JNIEnv* env, jobject, jbyteArray dst, jintArray counts) {
    for (int i = 0; i < 4; i++) {
        jint n = copyOut(env, dst, g.sorted(i), i * 33);
        if (counts && i < env->GetArrayLength(counts)) env->SetIntArrayRegion(counts, i, 1, &n);
    }
}
// Player index's hand sorted for display: plain suits 0..3 grouped and ascending, then the trumps ascending.
JNI(void, GetPaiBytes)(JNIEnv* env, jobject, jbyteArray out, jint i) { if (validPlayer(i)) copyOut(env, out, g.sorted(i)); }
// Picture index of a card: suit*13 + rank-2 for plain cards, 52 small joker, 53 big joker.
JNI(jint, GetImgIndex)(JNIEnv*, jobject, jbyte v) {
    u8 c = (u8)v;
    if (suitOf(c) >= 4) return rankOf(c) == 15 ? 53 : 52;
    return suitOf(c) * 13 + rankOf(c) - 2;
}
// While dealing (before DaDi): can the person declare (1: a trump-rank card, none yet) / outbid (2: a pair, other suit, over a single)?
JNI(jboolean, IsPeople0CanLight)(JNIEnv*, jobject, jint count) { return g.bestLightSuit(0, count) >= 0; }
// The person declares/outbids with count (1/2) trump-rank cards of the allowed suit giving most trumps; true if done.
JNI(jboolean, UserLight)(JNIEnv*, jobject, jint count) {
    int s = g.bestLightSuit(0, count);
    if (s < 0) return JNI_FALSE;
    g.declare(0, s, count);
    return JNI_TRUE;
}
// Whether somebody declared in this round.
JNI(jboolean, HasLighted)(JNIEnv*, jobject) { return g.lightCur >= 0; }
// Whether the current declaration is a pair (an outbid).
JNI(jboolean, IsLightDouble)(JNIEnv*, jobject) { return g.lightDouble; }
// The trump suit: the declared suit, or after DaDi in a deal without declaration the suit chosen from the bottom; -1 none.
JNI(jint, GetLightHuaIndex)(JNIEnv*, jobject) { return g.T; }
// The card byte of the current declaration (suit << 4 | trump rank), 0 when none.
JNI(jbyte, GetCurLightZhuCard)(JNIEnv*, jobject) { return (jbyte)g.lightCard; }
// Who declared first in this round, -1 none.
JNI(jint, GetLightPeopleIndex)(JNIEnv*, jobject) { return g.lightFirst; }
// The dealer, -1 none yet (then the first to declare becomes the dealer).
JNI(jint, GetZhuangIndex)(JNIEnv*, jobject) { return g.zhuang; }
// Who holds the current (last) declaration, -1 none.
JNI(jint, GetCurBitPeopleIndex)(JNIEnv*, jobject) { return g.lightCur; }
// Back to the state before a round: hands, trick, bottom, declaration and score emptied, levels and dealer kept; IDLE.
JNI(void, Clear)(JNIEnv*, jobject) { g.clear(); }
// Whether the round waits for the person (its turn to play in PLAY, or its burying in KOU).
JNI(jboolean, IsWaiting)(JNIEnv*, jobject) { return g.waiting; }
// Overrides the waiting flag.
JNI(void, SetIsWaiting)(JNIEnv*, jobject, jboolean b) { g.waiting = b; }
// The round's phase, one of MainUI.STATE_*.
JNI(jint, GetState)(JNIEnv*, jobject) { return g.state; }
// Sets the phase (MainUI.STATE_STOP before a restart: no further deal, bury or play happens until a new round).
JNI(void, SetState)(JNIEnv*, jobject, jint s) { g.state = s; }
// Shuffles 108 cards and starts a round (state DEAL, IsBegined): the trump rank is the dealer's side's level (UpNum0
// with no dealer). Rule when nobody declares: at DaDi the dealer stays (player 0 deals when there is none) and the
// trump suit is the suit of the first non-joker card of the bottom, in dealt order.
JNI(void, RandCard)(JNIEnv*, jobject) { g.shuffleAndStart(); }
// Sets both levels (2..14) and the dealer (-1 none yet).
JNI(void, SetUpNum)(JNIEnv*, jobject, jint a, jint b, jint z) { g.setUp(a, b, z); }
// Level of players 0 and 2.
JNI(jint, GetUpNum0)(JNIEnv*, jobject) { return g.up[0]; }
// Level of players 1 and 3.
JNI(jint, GetUpNum1)(JNIEnv*, jobject) { return g.up[1]; }
// Deals the next card in turn (computers may declare on receiving it); false when all 100 are dealt (state DADI then).
JNI(jboolean, PutOneCard)(JNIEnv*, jobject) { return g.dealOne(); }
// Deals the first card, to the dealer or player 0 when none; true.
JNI(jboolean, PutFirstOneCard)(JNIEnv*, jobject) { return g.dealOne(); }
// Whose turn it is in the current trick (the winner after a finished trick), -1 when not playing.
JNI(jint, GetChuPaiIndex)(JNIEnv*, jobject) { return g.state == ST_PLAY ? g.turn : -1; }
// Enters burying: a computer dealer buries 8 at once (state PLAY, it leads); the person: state KOU, IsWaiting.
JNI(void, Kou)(JNIEnv*, jobject) { g.kou(); }
// True from RandCard until the round ends or Clear.
JNI(jboolean, IsBegined)(JNIEnv*, jobject) { return g.begun; }
// The 8 bottom cards: as dealt until the dealer buries, then the buried ones.
JNI(void, GetDiCards)(JNIEnv* env, jobject, jbyteArray out) { copyOut(env, out, g.di); }
// The person, as dealer in KOU, buries the 8 cards of SetSelPokers (ignored unless exactly 8 held cards); state PLAY.
JNI(void, PeopleKou)(JNIEnv*, jobject) { g.peopleKou(); }
// Fills suits with the suits (0..3) the person could declare or outbid with now; returns how many.
JNI(jint, GetTiShiIndex)(JNIEnv* env, jobject, jintArray suits) {
    int cnt = 0;
    for (int s = 0; s < 4; s++) {
        if (!g.canLight(0, s, 1) && !g.canLight(0, s, 2)) continue;
        jint v = s;
        if (suits && cnt < env->GetArrayLength(suits)) env->SetIntArrayRegion(suits, cnt, 1, &v);
        cnt++;
    }
    return cnt;
}
// Cards player index put in the previous, finished trick; returns the count.
JNI(jint, GetBakChuCards)(JNIEnv* env, jobject, jint i, jbyteArray out) {
    return validPlayer(i) ? copyOut(env, out, g.bak[i]) : 0;
}
// Lead size of the previous, finished trick (0 none).
JNI(jint, GetBakFirstChuPockerSize)(JNIEnv*, jobject) { return g.bakFirstSize; }
// Lead size of the current trick (0 = nobody led yet); a finished trick stays current until the next lead.
JNI(jint, GetFirstChuPockerSize)(JNIEnv*, jobject) { return g.firstSize; }
// The person plays the SetSelPokers cards; false and nothing changes if it is not its turn or the play is illegal.
JNI(jboolean, ChuPai)(JNIEnv*, jobject) {
    if (!g.legal(0, g.sel)) return JNI_FALSE;
    g.play(0, g.sel);
    return JNI_TRUE;
}
// Computer play for player index on its turn; true if it played.
JNI(jboolean, ChuPai2)(JNIEnv*, jobject, jint i) { return validPlayer(i) && g.aiPlay(i); }
// Cards player index put in the current trick; returns the count.
JNI(jint, GetChuCards)(JNIEnv* env, jobject, jint i, jbyteArray out) {
    return validPlayer(i) ? copyOut(env, out, g.cur[i]) : 0;
}
// Computes the computer's legal choice for player index on its turn (the person's hint); true if there is one.
JNI(jboolean, GetTiShi)(JNIEnv*, jobject, jint i) {
    g.hint.clear(); g.hintFor = -1;
    if (!validPlayer(i) || g.state != ST_PLAY || g.turn != i || g.hand[i].empty()) return JNI_FALSE;
    Cards cs = g.choose(i);
    if (!g.legal(i, cs)) return JNI_FALSE;
    g.hint = cs; g.hintFor = i;
    return JNI_TRUE;
}
// Gives the 8 bottom cards to the dealer (33 cards); applies the no-declaration rule first; state stays DADI.
JNI(void, DaDi)(JNIEnv*, jobject) { g.daDi(); }
// Bitmask over player index's GetPaiBytes order of the GetTiShi suggestion (bit k = k-th card).
JNI(jint, PeopleCanChu)(JNIEnv*, jobject, jint i) {
    if (i != g.hintFor) return 0;
    Cards h = g.sorted(i);
    unsigned mask = 0;
    for (u8 c : g.hint)
        for (size_t k = 0; k < h.size() && k < 32; k++)
            if (h[k] == c && !(mask >> k & 1u)) { mask |= 1u << k; break; }
    return (jint)mask;
}
// Records the person's selected cards (bytes) for PeopleKou and ChuPai.
JNI(void, SetSelPokers)(JNIEnv* env, jobject, jbyteArray data, jint n) {
    g.sel.clear();
    if (!data) return;
    n = std::max(0, std::min(n, (jint)env->GetArrayLength(data)));
    g.sel.resize(n);
    if (n) env->GetByteArrayRegion(data, 0, n, reinterpret_cast<jbyte*>(g.sel.data()));
}
// Points won by the non-dealing side so far (with the doubled bottom once it wins the last trick).
JNI(jint, GetScore)(JNIEnv*, jobject) { return g.score; }
// The round's result for the person's side: +levels it went up, -levels the other side went up (valid in END).
JNI(jint, GetCurScore)(JNIEnv*, jobject) { return g.result; }
