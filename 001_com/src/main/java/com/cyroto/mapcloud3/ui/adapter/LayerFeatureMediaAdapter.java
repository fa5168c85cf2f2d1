package com.cyroto.mapcloud3.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a feature's media screen: pictures, voice and video, in list order.
 */
public class LayerFeatureMediaAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public LayerFeatureMediaAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
