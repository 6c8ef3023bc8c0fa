/*
 * Serves a fixed list of fragments to a ViewPager, page n being the n-th fragment.
 */
package com.raltedex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.raltedex.newfragment.NewBaseFragment;

import java.util.List;

/**
 * Pages a fixed list of fragments.
 */
public class ViewPagerFragAdapter extends FragmentPagerAdapter {

    private final List<NewBaseFragment> mFragments;

    public ViewPagerFragAdapter(FragmentManager fm, List<NewBaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only for a page whose fragment is not already in the
        // FragmentManager, then keeps that instance.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
