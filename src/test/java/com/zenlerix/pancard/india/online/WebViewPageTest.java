/*
 * Opens Web_view_page_activity with a "url" extra under Robolectric and drives its
 * Advanced_Web_View_LIB through the ShadowWebView. The clients the shadow returns are the view's
 * own wrappers, so calling them checks both the Listener path and the activity's own clients, and
 * each outcome is read back from the latest toast. The file test goes through the activity's
 * onActivityResult to the view. The back test depends on the interstitial state that setup leaves.
 */
package com.zenlerix.pancard.india.online;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewPageTest {

    /**
     * Used both as the extra and as the expected loaded URL and event URL.
     */
    private static final String URL = "https://tin.tin.nsdl.com/pantan/StatusTrack.html";

    private ActivityController<Web_view_page_activity> controller;
    private Web_view_page_activity activity;
    private Advanced_Web_View_LIB webView;
    private ShadowWebView shadowWebView;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Web_view_page_activity.class).putExtra("url", URL);
        controller = Robolectric.buildActivity(Web_view_page_activity.class, intent).setup();
        // Drains posted work such as onAdLoaded before the tests read any state.
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        webView = activity.findViewById(R.id.webview);
        shadowWebView = shadowOf(webView);
    }

    /** The "url" extra loads with the header under a banner; pause, resume and destroy reach the view. */
    @Test
    public void loadsUrlWithHeaderUnderBanner() {
        assertEquals(URL, shadowWebView.getLastLoadedUrl());
        // Only the header name is checked, not the value the activity sets.
        assertTrue(shadowWebView.getLastAdditionalHttpHeaders().containsKey("X-Requested-With"));
        assertTrue(((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof AdView);

        controller.pause();
        assertTrue(shadowWebView.wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowWebView.wasOnResumeCalled());
        // The activity's destroy is expected to reach the view's onDestroy, which detaches and
        // destroys it; hence the null parent below.
        controller.pause().stop().destroy();
        assertTrue(shadowWebView.wasDestroyCalled());
        assertNull(webView.getParent());
    }

    /** Page events reach the activity as listener and through its own clients. */
    @Test
    public void pageEventsReachListenerAndClients() {
        // This is the wrapper installed in the view's constructor, not the client the activity
        // set, so each call goes through the Listener and then the activity's client.
        WebViewClient client = shadowWebView.getWebViewClient();
        client.onPageStarted(webView, URL, null);
        // The view is expected to be hidden while a page loads and shown again when it finishes.
        assertEquals(View.INVISIBLE, webView.getVisibility());
        client.onPageFinished(webView, URL);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals("Finished loading", ShadowToast.getTextOfLatestToast());

        client.onReceivedError(webView, -2, "host lookup failed", URL);
        // The two spaces after each comma are part of the expected text.
        assertEquals("onPageError(errorCode = -2,  description = host lookup failed,  failingUrl = " + URL + ")", ShadowToast.getTextOfLatestToast());
        shadowWebView.getWebChromeClient().onReceivedTitle(webView, "Track status");
        assertEquals("Track status", ShadowToast.getTextOfLatestToast());

        // tel: is neither http nor https, so the wrapper stops it and reports it to the Listener.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:1800"));
        assertEquals("onExternalPageRequest(url = tel:1800)", ShadowToast.getTextOfLatestToast());
        // An https link falls through to the activity's client, which lets the view load it.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://tin.tin.nsdl.com/"));

        // With a null Content-Disposition, guessFileName takes the name from the URL path.
        shadowWebView.getDownloadListener().onDownloadStart("https://example.com/form49a.pdf", "agent", null, "application/pdf", 10);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("suggestedFilename = form49a.pdf"));
    }

    /** A file request starts the chooser; the picked file reaches the page, and a cancel gives null. */
    @Test
    public void fileRequestStartsChooserAndResultReachesPage() {
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
        Uri[][] received = new Uri[2][];
        ShadowActivity shadowActivity = shadowOf(activity);
        Uri picked = Uri.parse("content://files/photo.jpg");
        for (int k = 0; k < 2; k++) {
            // A copy of k, so the lambda captures an effectively final index.
            int call = k;
            // True because the activity was passed to setListener, which lets the built-in picker
            // start.
            assertTrue(shadowWebView.getWebChromeClient().onShowFileChooser(webView, value -> received[call] = value, params(chooser)));
            ShadowActivity.IntentForResult request = shadowActivity.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
            // receiveResult goes through the activity's onActivityResult, which must hand the
            // result to the view; the second pass cancels but still sends a data Uri.
            shadowActivity.receiveResult(request.intent, k == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().setData(picked));
        }
        assertArrayEquals(new Uri[] {picked}, received[0]);
        // Null even though the cancel carried a data Uri, because the result code is checked
        // first.
        assertNull(received[1]);
    }

    /** Back with the ad loaded shows it, and its closing opens Home and finishes; else back does both at once. */
    @Test
    public void backShowsAdThenOpensHome() {
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the ad runs its listener, and the start of Home it triggers is checked next.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Home_activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh activity built from the same intent; unlike the one from setUp, its looper is
        // not drained after setup.
        Web_view_page_activity second = Robolectric.buildActivity(Web_view_page_activity.class, activity.getIntent()).setup().get();
        second.onBackPressed();
        // The first back is not expected to finish this activity; only the second one opens Home.
        assertFalse(second.isFinishing());
        second.onBackPressed();
        assertEquals(Home_activity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    /**
     * Minimal params for a single-file open with no accept types; createIntent returns the given
     * intent so the test can recognise the request.
     */
    private static WebChromeClient.FileChooserParams params(Intent chooser) {
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[0];
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return chooser;
            }
        };
    }
}
