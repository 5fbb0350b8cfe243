/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. It shows no ads and
 * fetches nothing: it only lets the app's own ad paths run, with the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner's place on the screen; it stays empty. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
