/*
 * Stand-in for StartApp's interstitial ad (an ad service that can't be had here).
 * It keeps the context it is given and shows no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void loadAd() {
    }

    public void showAd() {
    }
}
