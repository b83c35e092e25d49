/*
 * Plain stand-in for the ad network's SDK, which is not rebuilt here: only the members that the
 * app calls, so that its code builds and runs.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** A banner: empty until loadAd() loads it, then a plain placeholder with the word "Ad". */
public class AdView extends TextView {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(size.height * context.getResources().getDisplayMetrics().density)));
        setGravity(Gravity.CENTER);
    }

    /**
     * Fills at once and offline, unlike the SDK, which requests the banner over the network.
     */
    public void loadAd() {
        setText("Ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    /** Releases the banner: the placeholder is cleared. */
    public void destroy() {
        setText(null);
        setBackground(null);
    }
}
