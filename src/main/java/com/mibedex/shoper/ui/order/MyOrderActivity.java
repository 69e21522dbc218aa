package com.mibedex.shoper.ui.order;

import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.mibedex.shoper.R;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.base.inter.Presenter;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {

    private PagerSlidingTabStrip homeTabs;
    private ViewPager vpContent;

    private ArrayList<String> mTitleList = new ArrayList<>();

    /**
     * No presenter is created; this activity makes no requests of its own.
     */
    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
