/*
 * Runs Home_activity under Robolectric and checks its banners, guide buttons, interstitial gating,
 * store links and exit dialog. setUp builds the activity and drains the main looper, so the
 * interstitial's posted onAdLoaded has run before any tap. click and next then form the usual
 * step: tap, drain, and take the next started intent. Some cases change Robolectric state partway
 * through, such as strict activity resolution or a replaced SecurityManager, and undo or confine
 * it within that test.
 */
package com.zenlerix.pancard.india.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Home_activity home;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(Home_activity.class).setup().get();
        // Runs callbacks posted during setup, such as the onAdLoaded that InterstitialAd.loadAd
        // posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        // Removes the intent it returns from the shadow's queue, so each started activity is seen
        // once; null when none is left.
        return shadowOf(home).getNextStartedActivity();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        // Drains the looper so work the click posts, like a dialog or an activity start, is done
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Three banners, the middle one of another size, and the twelve guides. */
    @Test
    public void homeShowsThreeBannersAndTwelveGuides() {
        int[] heights = new int[3];
        int[] containers = {R.id.adViewContainer1, R.id.adViewContainer2, R.id.adViewContainer3};
        for (int k = 0; k < 3; k++) {
            View banner = ((ViewGroup) home.findViewById(containers[k])).getChildAt(0);
            assertTrue(banner instanceof AdView);
            // AdView sets its height to the size's dp times the density, rounded, so a 50 and a 90
            // banner differ at any density.
            heights[k] = banner.getLayoutParams().height;
        }
        assertEquals(heights[0], heights[2]);
        assertNotEquals(heights[0], heights[1]);
        for (int k = 1; k <= 12; k++) {
            // getIdentifier looks up guide1 to guide12 by name; a missing id gives 0, findViewById
            // then returns null, and the test fails with a NullPointerException.
            assertTrue(home.findViewById(home.getResources().getIdentifier("guide" + k, "id", home.getPackageName())).hasOnClickListeners());
        }
    }

    /** Closing Home releases its three banners and its interstitial. */
    @Test
    public void destroyReleasesAds() throws Exception {
        // A separate controller, because destroying the activity needs the lifecycle handle that
        // setUp does not keep.
        ActivityController<Home_activity> controller = Robolectric.buildActivity(Home_activity.class).setup();
        // Reads the private field by name, so renaming interstitialAd in the activity breaks this
        // test.
        Field field = Home_activity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(controller.get());
        // True right after setup because loadAd sets the loaded flag at once; only onAdLoaded
        // itself is posted.
        assertTrue(interstitial.isAdLoaded());
        controller.pause().stop().destroy();
        assertFalse(interstitial.isAdLoaded());
        for (int id : new int[] {R.id.adViewContainer1, R.id.adViewContainer2, R.id.adViewContainer3}) {
            // AdView.destroy sets the text to null, which a TextView reports as an empty string,
            // so "" shows each banner was released.
            assertEquals("", ((TextView) ((ViewGroup) controller.get().findViewById(id)).getChildAt(0)).getText().toString());
        }
    }

    /** With the ad loaded a guide shows it and its page opens when it closes; the next opens at once. */
    @Test
    public void guideShowsAdThenOpensItsPage() {
        click(R.id.guide3);
        // The loaded interstitial is shown instead, so no page has started yet.
        assertNull(next());
        // Dismissing the dialog fires onInterstitialDismissed, which is where the page start is
        // expected.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = next();
        assertEquals(Web_view_page_activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.thepancard.com/corrections-changes-pancard.php", page.getStringExtra("url"));

        // show() cleared the loaded flag, so this tap is expected to open its page without an ad.
        click(R.id.guide10);
        assertEquals("https://tin.tin.nsdl.com/pantan/StatusTrack.html", next().getStringExtra("url"));
    }

    /** guide11 opens the developer's store page; when nothing can open it the tap does nothing. */
    @Test
    public void moreAppsOpensDeveloperPage() {
        click(R.id.guide11);
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", store.getDataString());

        // From here, starting an intent that no activity resolves throws; the tap is expected to
        // absorb that and start nothing.
        shadowOf(home.getApplication()).checkActivities(true);
        click(R.id.guide11);
        assertNull(next());
    }

    /** guide12 opens the market page, or the web store page when nothing handles market://. */
    @Test
    public void rateOpensMarketOrFallsBackToWebStore() {
        click(R.id.guide12);
        assertEquals("market://details?id=com.zenlerix.pancard.india.online", next().getDataString());
        // The rating tap is also expected to show this toast.
        assertEquals("Thank you for your Rating", ShadowToast.getTextOfLatestToast());

        // With strict resolution and only the web intent registered, the market intent fails and
        // the fallback must resolve to the registered browser.
        shadowOf(home.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.zenlerix.pancard.india.online"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        click(R.id.guide12);
        assertEquals(web.getDataString(), next().getDataString());
    }

    /** Back shows the exit dialog: its store buttons, exit and cancel. */
    @Test
    public void exitDialogButtons() {
        // The arrays line up, so the k-th button must open the store page whose URL ends with
        // pages[k].
        int[] stores = {R.id.ads1, R.id.ads2, R.id.ads3, R.id.ads4};
        String[] pages = {"id=com.pmay.pradhan.mantri.awas.yojana", "id=com.epf.pf.check.balance.and.epassbook",
                "id=com.epf.pf.check.balance.and.epassbook.transfer", "developer?id=Example+Developer"};
        for (int k = 0; k < 4; k++) {
            // Each pass reopens the dialog, since a store button also dismisses it.
            home.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(stores[k]).performClick();
            assertTrue(next().getDataString().endsWith(pages[k]));
            assertFalse(dialog.isShowing());
        }

        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancle).performClick();
        // Cancel is expected to start Home again and finish the current one.
        assertEquals(Home_activity.class.getName(), next().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(dialog.isShowing());

        home.onBackPressed();
        SecurityManager previous = System.getSecurityManager();
        // Turns System.exit into a SecurityException so the test JVM keeps running; the empty
        // checkPermission allows every other check, including restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
            // Reached only if the exit button returns without calling System.exit.
            fail("exit did not end the process");
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally so a failure here cannot leave exits blocked for other tests.
            System.setSecurityManager(previous);
        }
        assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
        // Both are expected alongside the blocked exit: the button also launches the home screen
        // and kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
