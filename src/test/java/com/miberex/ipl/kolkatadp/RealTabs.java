package com.miberex.ipl.kolkatadp;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the platform's own TabHost run under Robolectric (see robolectric.properties): Robolectric's
 * shadow of it adds no tab views for text indicators, and the text screen styles those views.
 */
public class RealTabs {
    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
