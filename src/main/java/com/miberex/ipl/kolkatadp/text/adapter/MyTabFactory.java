package com.miberex.ipl.kolkatadp.text.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty view: the pager below the tabs shows their content.
 */
public class MyTabFactory implements TabHost.TabContentFactory {

    private final Context mContext;

    public MyTabFactory(Context context) {
        mContext = context;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(mContext);
    }
}
