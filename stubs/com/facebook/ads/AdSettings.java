/*
 * Plain stand-in for the ad network's SDK, which is not rebuilt here: only the members that the
 * app calls, so that its code builds and runs.
 */
package com.facebook.ads;

/** Ad settings. */
public class AdSettings {
    /** Adds a test device; the stand-in ignores it. */
    public static void addTestDevice(String deviceHash) {
    }
}
