/*
 * Shows the about screen reached through the ARouter route on the class. It displays the installed
 * version name and wires three rows to one click handler. The overridden BaseActivity hooks supply
 * the layout, title bar and views. createPresenter returns null, so no presenter backs this screen
 * and all work happens in the click handler.
 */
package com.mibedex.shoper.ui.my;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mibedex.shoper.R;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.base.inter.Presenter;
import com.obnolix.common.utils.CommonUtils;
import com.obnolix.common.utils.ToolBarHelper;
import com.tencent.bugly.beta.Beta;

@Route(path = IARouterConst.PATH_MY_ABOUT)
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initTitleBar() {
        new ToolBarHelper(toolbar)
                .setTittle(getString(R.string.about_title))
                .setLeftDrawable(R.mipmap.ic_back)
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        TextView tvVersion = (TextView)findViewById(R.id.tv_about_current_version);

        findViewById(R.id.rl_about_check_version).setOnClickListener(this);
        findViewById(R.id.rl_about_service).setOnClickListener(this);
        findViewById(R.id.rl_about_privacy).setOnClickListener(this);

        // The current version name is substituted into the placeholder of the
        // about_current_version format string.
        tvVersion.setText(String.format(getString(R.string.about_current_version), CommonUtils.getCurrentVersionName(this)));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each row maps to exactly one action and other ids fall through without effect. A new row
        // needs both a listener in initView and a case here.
        switch (v.getId()) {
            case R.id.rl_about_check_version:
                // Bugly's Beta runs the upgrade check; this screen does nothing with its outcome.
                Beta.checkUpgrade();
                break;
            case R.id.rl_about_service:
                // Both legal rows open the same web-page route and differ only in the address and
                // the title string passed along.
                ARouterHelper.openWebPage(IARouterConst.PATH_WEB_PAGE, "http://m.shop.example/agreement.html", getString(R.string.about_service_agreement));
                break;
            case R.id.rl_about_privacy:
                ARouterHelper.openWebPage(IARouterConst.PATH_WEB_PAGE, "http://m.shop.example/privacy.html", getString(R.string.about_privacy));
                break;
        }
    }
}
