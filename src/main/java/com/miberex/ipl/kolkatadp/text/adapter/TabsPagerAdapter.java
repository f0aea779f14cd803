/*
 * Supplies a three-page pager where each page is a new TextureFragment built with category index +
 * 1, so pages 0, 1 and 2 request categories 1, 2 and 3.
 */
package com.miberex.ipl.kolkatadp.text.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.miberex.ipl.kolkatadp.text.fragment.TextureFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        return new TextureFragment(index + 1);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
