// Stand-in for the Huawei Mobile Services floating buoy (BuoyClient): no registry serves HMS.
package com.huawei.hms.jos.games;

/** The buoy is drawn by HMS Core over the game; this stand-in has no overlay to show. */
public class BuoyClient {
    public void showFloatWindow() {
    }

    public void hideFloatWindow() {
    }
}
