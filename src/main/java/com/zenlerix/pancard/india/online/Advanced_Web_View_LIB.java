/*
 * Wraps a WebView so that its own WebViewClient and WebChromeClient stay installed and pass each
 * event on, first to the Listener and then to whatever client the app set through the overridden
 * setters. Links that are not http or https stop in the view and go to the Listener, downloads
 * reach it with a guessed file name, and every loadUrl(String) carries the stored headers. A file
 * request from the page is held in fileUploadCallback until the hosting activity forwards its
 * result to onActivityResult, so setListener must have supplied that activity first.
 */
package com.zenlerix.pancard.india.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView that reports page events, external links and downloads to a Listener, sends its
 * extra headers with every loadUrl, and handles file uploads through the given activity. It keeps
 * its own clients installed and hands each event on to the clients set from outside.
 */
public class Advanced_Web_View_LIB extends WebView {

    /**
     * Page callbacks receive only the URL and details, not the WebView; each runs before the
     * matching app-set client, if there is one.
     */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onExternalPageRequest(String url);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);
    }

    /**
     * Ties startActivityForResult in onShowFileChooser to the check in onActivityResult; results
     * with any other code are left alone.
     */
    private static final int REQUEST_CODE_FILE_PICKER = 51426;

    /**
     * Null until setListener; while null, file requests are refused and the page gets no chooser.
     */
    private Activity activity;
    private Listener listener;
    private WebViewClient customWebViewClient;
    private WebChromeClient customWebChromeClient;
    /**
     * The page's pending upload request; at most one is held, and it goes back to null once
     * answered.
     */
    private ValueCallback<Uri[]> fileUploadCallback;
    private final Map<String, String> httpHeaders = new HashMap<>();

    public Advanced_Web_View_LIB(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Calls super because this class's own setWebViewClient only stores the app's client; the
        // wrapper below is the one the view actually uses.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.onPageStarted(url, favicon);
                if (customWebViewClient != null) customWebViewClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished(url);
                if (customWebViewClient != null) customWebViewClient.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) listener.onPageError(errorCode, description, failingUrl);
                if (customWebViewClient != null) customWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link like tel:1800 parses to scheme "tel" and goes to onExternalPageRequest; a
                // string with no scheme gives null, which matches neither test and is handled the
                // same way.
                String scheme = Uri.parse(url).getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    if (listener != null) listener.onExternalPageRequest(url);
                    return true;
                }
                // With no app client this returns false, so the WebView loads http and https links
                // itself.
                return customWebViewClient != null && customWebViewClient.shouldOverrideUrlLoading(view, url);
            }
        });

        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (customWebChromeClient != null) customWebChromeClient.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An app client that handles the chooser itself takes precedence; the built-in
                // picker runs only when it returns false.
                if (customWebChromeClient != null && customWebChromeClient.onShowFileChooser(view, filePathCallback, fileChooserParams)) {
                    return true;
                }
                if (activity == null) return false;
                // An earlier request still waiting is answered with null, so that page is not left
                // waiting when the new one replaces it.
                if (fileUploadCallback != null) fileUploadCallback.onReceiveValue(null);
                fileUploadCallback = filePathCallback;
                // Uses the chooser intent built from the page's params; the reply arrives through
                // onActivityResult.
                activity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_PICKER);
                return true;
            }
        });

        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (listener != null) {
                // guessFileName uses the Content-Disposition name when there is one, else the URL
                // path, so a URL ending in form49a.pdf with no disposition gives form49a.pdf.
                listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    /**
     * Both values are kept until replaced; a null listener drops the events, and a null activity
     * makes file requests fail.
     */
    public void setListener(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Stores the client instead of installing it, so the wrapper's routing to the Listener
        // keeps working.
        customWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        customWebChromeClient = client;
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }

    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void setCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    public void addHttpHeader(String name, String value) {
        // A name already present is overwritten, so one value is sent per header name.
        httpHeaders.put(name, value);
    }

    @Override
    public void loadUrl(String url) {
        // Only this overload adds the headers; loadUrl(String, Map) is not overridden and sends
        // just the map it is given.
        super.loadUrl(url, httpHeaders);
    }

    /**
     * Hands the file picked for an upload to the page that asked for it; null when cancelled.
     * FileChooserParams.parseResult would need the system's WebView provider, so the picked
     * file is read from the result here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_FILE_PICKER && fileUploadCallback != null) {
            // A cancel, or an OK with no intent or no data Uri, reaches the page as null;
            // otherwise the page gets a one-element array.
            Uri picked = resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
            fileUploadCallback.onReceiveValue(picked == null ? null : new Uri[] {picked});
            // Cleared so a later result with the same code finds no callback and is ignored.
            fileUploadCallback = null;
        }
    }

    public void onDestroy() {
        // Detaching from its parent first means the destroyed view no longer sits in the layout.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        destroy();
    }
}
