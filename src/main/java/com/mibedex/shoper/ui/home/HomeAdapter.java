/*
 * Serves the home tab fragments to a ViewPager by index, straight from a list supplied by the
 * caller.
 */
package com.mibedex.shoper.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The home tabs, read from the list HomeActivity fills after handing it over.
 */
public class HomeAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragmentList;

    public HomeAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        // The list is kept by reference, not copied, so getCount and getItem read the caller's
        // list as it is at each call.
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
