/*
 * Hosts the main screen: a NonSwipeableViewPager of four fragments switched by four bottom
 * RadioButtons, plus back-key and EventBus handling. A tab click calls changeContentPage, and the
 * pager's page change listener then marks the matching button selected, so the buttons follow the
 * pager and not the reverse. The pages are home (0), category (1), shopping cart (2, under
 * rbHomeOrder) and my (3). The back key and GoodsDetailsEvents use these same indexes. The
 * activity stays registered with the default EventBus from onCreate to onDestroy.
 */
package com.mibedex.shoper.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mibedex.shoper.R;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.ui.cart.ShoppingCartFragment;
import com.mibedex.shoper.ui.category.GoodsCategoryFragment;
import com.mibedex.shoper.ui.goods.GoodsHomeNewFragment;
import com.mibedex.shoper.ui.my.MyFragment;
import com.mibedex.shoper.weight.NonSwipeableViewPager;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.base.inter.Presenter;
import com.obnolix.common.events.GoodsDetailsEvents;
import com.obnolix.common.events.LoginEvents;
import com.obnolix.common.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = IARouterConst.PATH_MAIN_PAGE)
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the time of the last back press that showed the exit toast. It starts at 0, so the
     * first press on the home tab always shows the toast.
     */
    private long mExitTime;
    private NonSwipeableViewPager spMainContent;
    /**
     * The order in which initData adds fragments sets each page's index.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private HomeAdapter mHomeAdapter;
    private RadioButton rbHomeMain, rbHomeCategory, rbHomeOrder, rbHomeMy;

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initView() {
        spMainContent = findViewById(R.id.sp_main_content);
        rbHomeMain = findViewById(R.id.rb_home_main);
        rbHomeCategory = findViewById(R.id.rb_home_category);
        rbHomeOrder = findViewById(R.id.rb_home_order);
        rbHomeMy = findViewById(R.id.rb_home_my);

        mHomeAdapter = new HomeAdapter(getSupportFragmentManager(), mFragmentList);
        spMainContent.setAdapter(mHomeAdapter);
        // A limit of 4 exceeds the three other pages, so the pager keeps all four fragments
        // created instead of destroying them when tabs change.
        spMainContent.setOffscreenPageLimit(4);

        // Set by hand because showing the initial page 0 is not a page change, so the listener
        // below would not mark it.
        rbHomeMain.setSelected(true);
        spMainContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Positions follow the mFragmentList order from initData. Any other position
                // leaves the selection as it was.
                switch (position) {
                    case 0:
                        rbHomeMain.setSelected(true);
                        rbHomeCategory.setSelected(false);
                        rbHomeOrder.setSelected(false);
                        rbHomeMy.setSelected(false);
                        break;
                    case 1:
                        rbHomeMain.setSelected(false);
                        rbHomeCategory.setSelected(true);
                        rbHomeOrder.setSelected(false);
                        rbHomeMy.setSelected(false);
                        break;
                    case 2:
                        rbHomeMain.setSelected(false);
                        rbHomeCategory.setSelected(false);
                        rbHomeOrder.setSelected(true);
                        rbHomeMy.setSelected(false);
                        break;
                    case 3:
                        rbHomeMain.setSelected(false);
                        rbHomeCategory.setSelected(false);
                        rbHomeOrder.setSelected(false);
                        rbHomeMy.setSelected(true);
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rbHomeMain.setOnClickListener(this);
        rbHomeCategory.setOnClickListener(this);
        rbHomeOrder.setOnClickListener(this);
        rbHomeMy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // mHomeAdapter must already exist here, so initView has to run before initData.
        // notifyDataSetChanged then tells the pager its page count went from 0 to 4.
        mFragmentList.add(new GoodsHomeNewFragment());
        mFragmentList.add(new GoodsCategoryFragment());
        mFragmentList.add(new ShoppingCartFragment());
        mFragmentList.add(new MyFragment());
        mHomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Maps each button to its page index. The buttons' selected state changes through
        // onPageSelected, not here.
        switch (v.getId()) {
            case R.id.rb_home_category:
                changeContentPage(1);
                break;
            case R.id.rb_home_main:
                changeContentPage(0);
                break;
            case R.id.rb_home_my:
                changeContentPage(3);
                break;
            case R.id.rb_home_order:
                changeContentPage(2);
                break;
        }
    }

    public void changeContentPage(int page) {
        if (spMainContent != null) {
            spMainContent.setCurrentItem(page);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on any tab other than home first returns to home. Only on the home tab does the
            // two-press exit apply, and the key is consumed in both cases. For example, a press at
            // 10000 ms shows the toast; a second press at 11500 ms exits, but one at 12500 ms
            // shows the toast again and resets the time.
            if (spMainContent != null && spMainContent.getCurrentItem() != 0) {
                spMainContent.setCurrentItem(0);
            } else {
                // Exit only on a second back press within two seconds
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    ToastUtils.showShort(getString(R.string.home_exit_app), this);
                    mExitTime = System.currentTimeMillis();
                } else {
                    System.exit(0);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void handleSendedEvents(GoodsDetailsEvents events) {
        if (events != null) {
            // The event's operate value is used directly as a page index, so it must be 0 to 3 to
            // select one of the tabs.
            int type = events.getCurrentOperate();
            changeContentPage(type);
        }
    }

    @Subscribe
    public void handleLoginEvents(LoginEvents events) {
        // Only the login event type acts: it logs out the stored user and opens the password login
        // page. Other event types are ignored.
        if (events != null && events.evenType == LoginEvents.EVENT_TYPE_LOGIN) {
            UserInfoHelper.logOut(this);
            ARouterHelper.openPage(IARouterConst.PATH_USER_LOGIN_PASSWORD);
        }
    }
}
