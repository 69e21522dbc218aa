/*
 * Introduction screen that shows pages in a ViewPager, where a click passed to the
 * IntroductionPageAdapter leads on only when the last page is current. onPageSelected keeps
 * curPosition, and the click listener compares it with adapter.getCount() - 1 before calling
 * jumpToHome. onPageScrollStateChanged sets canJump only while the user drags on the last page,
 * and onPageScrolled reads it once the last page has fully settled. The activity has no presenter
 * and no title bar, and it runs fullscreen.
 */
package com.mibedex.shoper.ui.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.mibedex.shoper.R;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.login.adapter.IntroductionPageAdapter;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.base.inter.Presenter;
import com.obnolix.common.utils.PreferenceUtils;

/**
 * 引导页
 */
@Route(path = IARouterConst.PATH_INTRODUCTION)
public class IntroductionPageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    ViewPager mIntroductionPage;

    private IntroductionPageAdapter adapter;
    /**
     * Starts at 0, the ViewPager's first page, and changes only through onPageSelected.
     */
    private int curPosition;
    private boolean canJump;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduction_page;
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mIntroductionPage = (ViewPager) findViewById(R.id.vp_introduction);
        adapter = new IntroductionPageAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three pages, for example, the jump happens only when curPosition is 2;
                // clicks on earlier pages do nothing.
                if (curPosition == adapter.getCount() - 1) {
                    jumpToHome();
                }
            }
        });
        mIntroductionPage.setAdapter(adapter);
        mIntroductionPage.addOnPageChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both calls come before super.onCreate, because Android requires requestWindowFeature to
        // be called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == adapter.getCount() - 1 &&
                positionOffset == 0 &&
                positionOffsetPixels == 0) {
            if (canJump) {
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.curPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any other scroll state, or any state on an earlier page, resets canJump to false.
        if (state == ViewPager.SCROLL_STATE_DRAGGING && curPosition == adapter.getCount() - 1) {
            canJump = true;
        } else {
            canJump = false;
        }
    }

    private void jumpToHome() {
        // Stores false under "is_first_open" before opening IARouterConst.PATH_MAIN_PAGE and closing this screen.
        PreferenceUtils.setParam(this, "is_first_open", false);
        ARouterHelper.openPage(IARouterConst.PATH_MAIN_PAGE);
        finish();
        // Resetting after finish leaves canJump false for any callback still delivered to this
        // instance.
        canJump = false;
    }
}
