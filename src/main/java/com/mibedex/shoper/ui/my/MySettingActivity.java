/*
 * Shows the settings screen reached through its ARouter route. It has rows for changing the
 * password and managing receive addresses, plus a logout button behind a confirmation dialog. No
 * presenter is created, and one click handler dispatches by view id. Confirming the dialog clears
 * the login through UserInfoHelper and then closes the activity.
 */
package com.mibedex.shoper.ui.my;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mibedex.shoper.R;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.ui.dialog.ConfirmDialog;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.base.inter.Presenter;
import com.obnolix.common.utils.ToolBarHelper;

@Route(path = IARouterConst.PATH_MY_SETTING)
public class MySettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void initTitleBar() {
        new ToolBarHelper(toolbar)
                .setTittle(getString(R.string.my_setting))
                .setLeftDrawable(R.mipmap.ic_back)
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_setting_change_pwd).setOnClickListener(this);
        findViewById(R.id.rl_setting_receive_location).setOnClickListener(this);

        findViewById(R.id.tv_setting_logout).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only logout asks for confirmation; the two navigation rows open their routes directly.
        switch (v.getId()) {
            case R.id.rl_setting_change_pwd:
                ARouterHelper.openPage(IARouterConst.PATH_USER_CHANGEPWD);
                break;
            case R.id.rl_setting_receive_location:
                ARouterHelper.openLocationListPage(this, IARouterConst.PATH_LOCATION_MANAGER, true, 0);
                break;
            case R.id.tv_setting_logout:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        // The dialog text comes from my_setting_logout_sure, and logout runs only from the sure
        // button.
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.my_setting_logout_sure));
        dialog.setConfirmClickListener(new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onSureClick() {
                logout();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void logout() {
        // Login state is cleared before the activity closes, so whichever screen resumes next
        // reads the cleared state.
        UserInfoHelper.logOut(this);

        finish();
    }
}
