/*
 * Plain stand-in for the ad network's SDK, which is not rebuilt here: only the members that the
 * app calls, so that its code builds and runs.
 */
package com.facebook.ads;

/** Banner sizes, by height in dp. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
