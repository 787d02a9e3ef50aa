/*
 * Stand-in for the ads SDK's banner view: it takes its place in a layout and shows nothing.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad service is reached: the slot stays empty. */
    public void loadAd(AdRequest request) {
    }
}
