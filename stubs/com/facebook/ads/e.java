/*
 * Plain stand-in for the ad network's SDK, which is not rebuilt here: only the members that the
 * app calls, so that its code builds and runs.
 */
package com.facebook.ads;

/** Banner sizes, by height in dp. */
public class e {
    public static final e d = new e(50);
    public static final e e = new e(90);

    final int height;

    private e(int height) {
        this.height = height;
    }
}
