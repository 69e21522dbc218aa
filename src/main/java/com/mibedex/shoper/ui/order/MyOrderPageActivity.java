/*
 * Hosts the order list as tabbed pages: a tab strip is bound to a ViewPager whose adapter gets the
 * localized tab titles. During initView, ARouter first fills mCurrentItem from the launching
 * intent, and the pager then opens on that index. The activity loads nothing itself, since
 * initData is empty and no presenter exists.
 */
package com.mibedex.shoper.ui.order;

import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.astuetz.PagerSlidingTabStrip;
import com.mibedex.shoper.R;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.order.adapter.MyOrderPageAdapter;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.base.inter.Presenter;
import com.obnolix.common.utils.ToolBarHelper;

import java.util.ArrayList;

/**
 * My orders: seven tabs in MyOrderPageAdapter's order, opened on the tab mCurrentItem.
 */
@Route(path = IARouterConst.PATH_MY_ORDER)
public class MyOrderPageActivity extends BaseActivity {

    /**
     * An index into the title list built in initView, from 0 to 6. The default 0 opens the
     * all-orders tab.
     */
    @Autowired
    public int mCurrentItem;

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
        new ToolBarHelper(toolbar)
                .setTittle(getString(R.string.my_order))
                .setLeftDrawable(R.mipmap.ic_back)
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        // Must run before setCurrentItem below. Without it, mCurrentItem would keep its default
        // and the pager would always open on the first tab.
        ARouter.getInstance().inject(this);
        homeTabs = findViewById(R.id.tabs_my_order);
        vpContent = findViewById(R.id.vp_my_order);
        // The adapter receives the titles in this order, so index i here is tab i. For example,
        // mCurrentItem 1 opens the not-paid tab.
        int[] titles = {R.string.my_order_tab_all, R.string.order_state_not_pay, R.string.order_state_not_send,
                R.string.order_state_not_receive, R.string.order_state_order_complete, R.string.order_state_cancel,
                R.string.order_state_service};
        for (int title : titles) {
            mTitleList.add(getString(title));
        }
        vpContent.setAdapter(new MyOrderPageAdapter(getSupportFragmentManager(), mTitleList));
        // Bound after setAdapter so the strip can read the pager's pages and titles when it builds
        // its tabs.
        homeTabs.setViewPager(vpContent);
        vpContent.setCurrentItem(mCurrentItem);
    }

    @Override
    protected void initData() {

    }

}
