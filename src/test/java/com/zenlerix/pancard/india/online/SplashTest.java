/*
 * Runs the launcher activity under Robolectric with a controlled main-looper clock. It checks the
 * splash timing, the ad, and the single hand-off to Home, then that leaving early cancels the
 * pending work, and finally that the splash animation view draws and its GIF resource has timed
 * frames.
 */
package com.zenlerix.pancard.india.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** The start: the launcher activity waits 7 s, shows the ad, and its closing opens Home once. */
    @Test
    public void launcherShowsAdAfterSevenSecondsThenOpensHomeOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolves the launcher from the manifest's launch intent instead of naming splash, so the
        // test also proves splash is the launcher.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(splash.class, start);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // 6.5 s falls inside the 7 s wait, so nothing may have started or shown yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertNull(shadow.getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());

        // One more second passes the 7 s mark, by which time the ad dialog is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        // A long extra idle gives any duplicate start time to appear; the check after the next one
        // confirms there is none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(Home_activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    /** Leaving the splash before the 7 s are over cancels the wait: no ad and no Home after it. */
    @Test
    public void leavingSplashEarlyOpensNothingLater() {
        ActivityController<splash> controller = Robolectric.buildActivity(splash.class).setup();
        controller.get().onBackPressed();
        // Back first, then full teardown, so both the back path and onDestroy get a chance to
        // cancel the delayed work.
        controller.pause().stop().destroy();
        // Eight seconds runs past the 7 s mark, so anything still scheduled would fire here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /** The splash inflates the gifview, which draws; gif1 has two or more frames with delays. */
    @Test
    public void gifviewDrawsAndGifHasTimedFrames() throws Exception {
        Activity activity = Robolectric.buildActivity(splash.class).setup().get();
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view instanceof gifview);
        // Passes as long as drawing into a 200 by 200 bitmap does not throw.
        view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));

        // Uses the JDK's ImageIO GIF reader, which runs on the test JVM, to read frame metadata.
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(activity.getResources().openRawResource(R.raw.gif1)));
        // With true, the reader scans the whole stream to count the frames.
        int frames = reader.getNumImages(true);
        assertTrue(frames >= 2);
        for (int k = 0; k < frames; k++) {
            IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(k).getAsTree("javax_imageio_gif_image_1.0");
            IIOMetadataNode control = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
            // GIF delay times are in hundredths of a second; a zero would give a frame no time on
            // screen.
            assertTrue(Integer.parseInt(control.getAttribute("delayTime")) > 0);
        }
    }
}
