package com.zenlerix.pancard.india.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Splash screen that waits 7 seconds and then shows the interstitial if it is loaded, otherwise
 * opens Home.
 */
public class splash extends Activity implements InterstitialAdListener {

    private InterstitialAd interstitialAd;
    private final Handler handler = new Handler();

    private static int splashDelay = 7000;
    /**
     * timeoutDelay is not read anywhere in this class.
     */
    private static int timeoutDelay = 7000;

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID_5");

        interstitialAd.setAdListener(this);

        AdSettings.addTestDevice("");

        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Initialise Interstitial Ad

        loadInterstitialAd();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the ad has loaded, Home is opened from onInterstitialDismissed when the ad
                // closes; otherwise Home is opened now.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();

                } else {
        // Open the home screen

        Intent intent = new Intent(getApplicationContext(), Home_activity.class);
        startActivity(intent);
        finish();

    }
            }
        }, splashDelay);




    }





    /**
     * Leaving the splash early cancels the delayed check, so it opens nothing afterwards; the
     * interstitial is released too.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * The ad has loaded; it is shown by the delayed check once the 7 seconds are over.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * The ad has closed, so Home is opened and the splash screen is removed.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {

        startActivity(new Intent(getApplicationContext(), Home_activity.class));
        finish();
    }
}
