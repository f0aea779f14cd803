/*
 * Stand-in for StartApp's SDK set-up (an ad service that can't be had here). It does nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String devId, String appId, boolean returnAds) {
    }
}
