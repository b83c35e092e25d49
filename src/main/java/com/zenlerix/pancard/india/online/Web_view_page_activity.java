package com.zenlerix.pancard.india.online;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows the page given in the "url" extra, with a banner and an interstitial. This activity
 * listens both to the ad and to the web view's page events.
 */
public class Web_view_page_activity extends Activity implements InterstitialAdListener, Advanced_Web_View_LIB.Listener {

    private Advanced_Web_View_LIB webView;
    private InterstitialAd interstitialAd;
    private AdView bannerAdView;

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID_5");


        interstitialAd.setAdListener(this);
        AdSettings.addTestDevice("");


        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
// Find the Ad Container
        RelativeLayout adContainer = findViewById(R.id.adViewContainer);




        // Add the ad view to your activity layout
        bannerAdView = new AdView(this, "YOUR_PLACEMENT_ID_2", AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAdView);

        // Request an ad
        bannerAdView.loadAd();
        // The interstitial starts loading here, but it is shown only when back is pressed.
        loadInterstitialAd();


        // The webview element in the layout must be an Advanced_Web_View_LIB.
        webView = findViewById(R.id.webview);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setListener(this, this);
        webView.getSettings().setBuiltInZoomControls(true);


// disabling geolocation
        webView.setGeolocationEnabled(false);

// enabling mixed content mode
        webView.setMixedContentAllowed(true);

// enabling cookies
        webView.setCookiesEnabled(true);

// enabling third party cookies
        webView.setThirdPartyCookiesEnabled(true);
        // The web view keeps its own client and hands each event on to this one, so the listener
        // set by setListener still receives page events.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                Toast.makeText(Web_view_page_activity.this, "Finished loading", Toast.LENGTH_SHORT).show();
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Toast.makeText(Web_view_page_activity.this, title, Toast.LENGTH_SHORT).show();
            }
        });

// setting custom header
        webView.addHttpHeader("X-Requested-With", "");

        // Throws if the activity is started without extras, because getExtras() is then null.
        webView.loadUrl(getIntent().getExtras().getString("url"));

    }

    /**
     * The web view and the ads are torn down before super, while the activity is still valid.
     */
    @Override
    protected void onDestroy() {
        webView.onDestroy();
        bannerAdView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        webView.onPause();




        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();





    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The web view is hidden while a page loads and shown again in onPageFinished.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        Toast.makeText(this, "onPageError(errorCode = " + errorCode +  ",  description = " + description +  ",  failingUrl = " + failingUrl +  ")",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onExternalPageRequest(String url) {
        Toast.makeText(this, "onExternalPageRequest(url = " + url +  ")", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        Toast.makeText(this, "onDownloadRequested(url = " + url +  ",  suggestedFilename = " + suggestedFilename +  ",  mimeType = " + mimeType +  ",  contentLength = " + contentLength +  ",  contentDisposition = " + contentDisposition +  ",  userAgent = " + userAgent + ")",
                Toast.LENGTH_LONG).show();
    }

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
     * Runs when the interstitial from onBackPressed is closed; it opens Home and finishes this
     * activity.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {

        startActivity(new Intent(getApplicationContext(), Home_activity.class));
        finish();

    }

    /**
     * If an ad is ready it is shown, and Home is started when it closes; otherwise a new Home is
     * started at once. Either way this activity is closed.
     */
    @Override
    public void onBackPressed()
    {
        // Show the ad when its loaded
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();



        } else {
            startActivity(new Intent(getApplicationContext(), Home_activity.class));
            super.onBackPressed();
            finish();

        }


    }
}
