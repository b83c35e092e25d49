/*
 * Plain stand-in for the ad network's SDK, which is not rebuilt here: only the members that the
 * app calls, so that its code builds and runs.
 */
package com.facebook.ads;

/** The interstitial's listener. */
public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
