/*
 * Signs a user in with a phone number and an SMS code; the screen is reachable through its ARouter
 * route. Taps go through onClick to toLogin or getCode. Both check the phone number with
 * RegexUtils before calling LoginPresenter, which calls back onLoginSuccess, onLoginFiled or
 * onGetCodeSuccess. On success the user data and login flag are stored and the main page opens
 * only when the user_jump_home_login preference is true. A login-success LoginEvents is then
 * posted on EventBus and the screen closes. The subscription made in onCreate lets this screen
 * also close when another screen posts a login success; it is undone in onDestroy, together with
 * cancelling the timer.
 */
package com.mibedex.shoper.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.UserInfoBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.login.presenter.LoginPresenter;
import com.mibedex.shoper.weight.TimeCount;
import com.mibedex.shoper.weight.softkeyboard.LaunchKeyboardShowHelper;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.events.LoginEvents;
import com.obnolix.common.utils.PreferenceUtils;
import com.obnolix.common.utils.RegexUtils;
import com.obnolix.common.utils.ToolBarHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = IARouterConst.PATH_USER_LOGIN_SMS)
public class LoginBySMSActivity extends BaseActivity<LoginPresenter> implements
        AppView.LoginView, View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvErrorMsg;
    /**
     * Timer bound to the get-code view; started on each valid code request, restarted when the
     * code is sent, cancelled in onDestroy.
     */
    private TimeCount time;

    @Override
    protected LoginPresenter createPresenter() {
        // The activity serves as both the Context and the LoginView that the presenter calls back
        // into.
        return new LoginPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void initTitleBar() {
        new ToolBarHelper(toolbar)
                .setLeftDrawable(R.mipmap.ic_back)
                .setBackgroundColor(R.color.white)
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        LinearLayout moveHeight = (LinearLayout) findViewById(R.id.view_login_move_height);
        etPhone = (EditText) findViewById(R.id.et_login_phone);
        etCode = (EditText) findViewById(R.id.et_login_code);
        tvErrorMsg = (TextView) findViewById(R.id.tv_login_error_msg);
        TextView tvGetCode = (TextView) findViewById(R.id.tv_login_get_code);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_login_login).setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_by_password).setOnClickListener(this);
        // Built with the get-code view, a length of 60 * 1000 = 60000 ms and a step of 1000 ms,
        // which is 60 one-second steps.
        time = new TimeCount(this, tvGetCode, 60 * 1000, 1000);
        // No reference to the helper is kept; it gets moveHeight as its root and, through these
        // overrides, no views to move up (null) and moveHeight as the only view to show or hide.
        new LaunchKeyboardShowHelper(moveHeight) {

            @Override
            public ArrayList<View> getMoveUpView() {
                return null;
            }

            @Override
            public ArrayList<View> getShowOrNoView() {
                ArrayList<View> showOrNoView = new ArrayList<>();
                showOrNoView.add(moveHeight);
                return showOrNoView;
            }
        };
    }

    @Override
    protected void initData() {

    }

    /**
     * 手机号登录
     */
    private void toLogin() {
        // mBasePresenter comes from the base class; while it is null a tap does nothing and shows
        // no message.
        if (mBasePresenter != null) {
            String phoneNum = etPhone.getText().toString().trim();
            String phoneCode = etCode.getText().toString().trim();
            // Only the phone number is checked here; an empty code is sent as it is, and any
            // failure message comes back through onLoginFiled.
            if (!RegexUtils.isMobileNO(phoneNum)) {
                showShortToast(getString(R.string.login_phone_error_toast));
            } else {
                // The password is passed as an empty string because this screen signs in by code
                // only.
                mBasePresenter.userLoginByPhone(phoneNum, phoneCode, "");
            }
        }
    }

    /**
     * 登录成功
     *
     * @param userInfoBean
     */
    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        // Hides an earlier failure message; INVISIBLE keeps its space in the layout.
        tvErrorMsg.setVisibility(View.INVISIBLE);
        // 保存用户数据
        UserInfoHelper.saveUserInfo(this, userInfoBean);
        // 设置登录状态
        UserInfoHelper.setUserIsLogin(this, true);
        // The preference defaults to false when it was never stored, so the main page opens only
        // when true was saved under this key.
        boolean jumpHome = (boolean) PreferenceUtils.getParam(this, "user_jump_home_login", false);
        if (jumpHome) {
            ARouterHelper.openPage(IARouterConst.PATH_MAIN_PAGE);
        }
        // Posted before finish, so other subscribed screens, and this screen's own handler, can
        // react to the login.
        EventBus.getDefault().post(new LoginEvents(LoginEvents.EVENT_TYPE_LOGIN_SUCCESS));
        finish();
    }

    /**
     * 登录失败
     */
    @Override
    public void onLoginFiled(String msg) {
        // A null or empty message leaves the error view as it was, so an earlier message may stay
        // visible.
        if (!TextUtils.isEmpty(msg)) {
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(msg);
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        if (mBasePresenter != null) {
            String phoneNum = etPhone.getText().toString().trim();
            if (!RegexUtils.isMobileNO(phoneNum)) {
                showShortToast(getString(R.string.login_phone_error_toast));
            } else {
                // The timer starts before the request returns; on failure the presenter only shows
                // a toast and nothing here cancels the timer.
                time.start();
                mBasePresenter.getIdentifyCode(phoneNum);
            }
        }
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void onGetCodeSuccess() {
        // The code was sent: the countdown starts again from its full length, so the wait before
        // another code counts from the send.
        time.cancel();
        time.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_login://登录
                toLogin();
                break;
            case R.id.tv_login_by_password://密码登录
                // Opens the password login screen without finishing this one, so back returns
                // here.
                startActivity(new Intent(this, LoginByPasswordActivity.class));
                break;
            case R.id.tv_login_get_code://获取验证码
                getCode();
                break;
            case R.id.tv_login_register://注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so this activity receives LoginEvents
        // only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelled so the timer does not keep running after the screen is gone.
        time.cancel();
    }

    /**
     * Receives every LoginEvents posted on the default bus, including the one onLoginSuccess
     * posts. A login success closes this screen unless user_jump_home_login is true. Example: a
     * login on the password screen posts success while the preference is false, so this screen
     * finishes too and the user does not land back on it.
     */
    @Subscribe
    public void handleLoginEvents(LoginEvents events) {
        if (events != null) {
            if (events.evenType == LoginEvents.EVENT_TYPE_LOGIN_SUCCESS) {//登录成功
                boolean jumpHome = (boolean) PreferenceUtils.getParam(this, "user_jump_home_login", false);
                if (!jumpHome) {
                    finish();
                }
            }
        }
    }
}
