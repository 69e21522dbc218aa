/*
 * Supplies one MyOrderFragment per tab, taking the page count and titles from the title list.
 */
package com.mibedex.shoper.ui.order.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mibedex.shoper.ui.order.MyOrderFragment;

import java.util.ArrayList;

public class MyOrderPageAdapter extends FragmentPagerAdapter {

    private ArrayList<String> mTitleList;

    public MyOrderPageAdapter(FragmentManager fm, ArrayList<String> mTitleList) {
        super(fm);
        this.mTitleList = mTitleList;
    }

    @Override
    public Fragment getItem(int position) {
        // Tab positions map to the same order type except positions 4 and 5, which swap: position
        // 4 opens type 5 (completed) and position 5 opens type 4 (cancelled). Position 6 opens
        // type 6, and any other position gets null.
        return position == 0 ? MyOrderFragment.getInstance(0) :
                position == 1 ? MyOrderFragment.getInstance(1) :
                        position == 2 ? MyOrderFragment.getInstance(2) :
                                position == 3 ? MyOrderFragment.getInstance(3) :
                                        position == 4 ? MyOrderFragment.getInstance(5) :
                                                position == 5 ? MyOrderFragment.getInstance(4) :
                                                        position == 6 ? MyOrderFragment.getInstance(6) : null;

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to the base title when the list is missing or shorter than the position.
        return mTitleList !=null && mTitleList.size() > position ? mTitleList.get(position) : super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return mTitleList != null ? mTitleList.size() : 0;
    }

}
