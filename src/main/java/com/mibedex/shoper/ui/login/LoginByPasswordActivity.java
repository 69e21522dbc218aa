/*
 * Phone and password login screen. Clicks on the login button and on the register, SMS login and
 * forgot-password links go through onClick. toLogin checks the phone format and hands the number
 * and password to LoginPresenter, whose results arrive in onLoginSuccess or onLoginFiled. On
 * success the user info is stored and the login flag is set. The main page is opened if the
 * "user_jump_home_login" preference is true, then a login-success LoginEvents is posted on
 * EventBus and the screen closes. The activity is registered on EventBus from onCreate to
 * onDestroy and handles LoginEvents itself, including the WeChat event that triggers the server
 * login.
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
import com.mibedex.shoper.utils.WxApi;
import com.mibedex.shoper.weight.softkeyboard.LaunchKeyboardShowHelper;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.events.LoginEvents;
import com.obnolix.common.utils.PreferenceUtils;
import com.obnolix.common.utils.RegexUtils;
import com.obnolix.common.utils.ToolBarHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Opened through IARouterConst.PATH_USER_LOGIN_PASSWORD. Its clicks are dispatched by view id in onClick.
 */
@Route(path = IARouterConst.PATH_USER_LOGIN_PASSWORD)
public class LoginByPasswordActivity extends BaseActivity<LoginPresenter> implements AppView.LoginView,View.OnClickListener {
    private EditText etPhone, etPassword;
    private TextView tvErrorMsg;
    private IWXAPI wxapi;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_password;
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
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        LinearLayout loginLayout = (LinearLayout) findViewById(R.id.ll_login_layout);
        final LinearLayout moveHeight = (LinearLayout) findViewById(R.id.view_login_move_height);

        etPhone = (EditText) findViewById(R.id.et_login_phone);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        tvErrorMsg = (TextView) findViewById(R.id.tv_login_error_msg);

        findViewById(R.id.btn_login_login).setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_by_sms).setOnClickListener(this);
        findViewById(R.id.tv_login_forget_password).setOnClickListener(this);

        // The helper is built around loginLayout. It gets null as its list of views to move up,
        // and a one-element list holding moveHeight as its views to show or hide.
        new LaunchKeyboardShowHelper(loginLayout){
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
     * 登录
     */
    private void toLogin() {
        if (mBasePresenter != null) {
            String phoneNum = etPhone.getText().toString().trim();
            String userPassword = etPassword.getText().toString().trim();

            // Only the phone format is checked, so an empty password still goes to the presenter.
            // The second argument is an empty string because this screen collects no SMS code.
            if (!RegexUtils.isMobileNO(phoneNum)) {
                showShortToast(getString(R.string.login_phone_error_toast));
            } else {
                mBasePresenter.userLoginByPhone(phoneNum, "", userPassword);
            }
        }
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        // Hides an error left over from an earlier failed attempt.
        tvErrorMsg.setVisibility(View.INVISIBLE);
        UserInfoHelper.saveUserInfo(this,userInfoBean);
        UserInfoHelper.setUserIsLogin(this,true);
        //如果当前页面是应为用户登录才跳转到首页需要判断是否需要重新跳转页面
        boolean jumpHome = (boolean) PreferenceUtils.getParam(this,"user_jump_home_login",false);
        if(jumpHome){
            ARouterHelper.openPage(IARouterConst.PATH_MAIN_PAGE);
        }
        // This activity is registered, and @Subscribe delivers on the posting thread by default,
        // so handleLoginEvents runs during this post. With the preference false, that handler
        // calls finish before the finish below is reached.
        EventBus.getDefault().post(new LoginEvents(LoginEvents.EVENT_TYPE_LOGIN_SUCCESS));
        finish();
    }

    @Override
    public void onLoginFiled(String msg) {
        // An empty message leaves tvErrorMsg as it was, so an earlier error text can stay visible.
        if(!TextUtils.isEmpty(msg)){
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(msg);
        }
    }

    /**
     * Required by LoginView. This screen requests no SMS code, so there is nothing to do here.
     */
    @Override
    public void onGetCodeSuccess() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_login_login:
                toLogin();
                break;
            case R.id.tv_login_by_sms:
                ARouterHelper.openPage(IARouterConst.PATH_USER_LOGIN_SMS);
                break;
            case R.id.tv_login_register:
                ARouterHelper.openPage(IARouterConst.PATH_USER_REGISTER);
                break;
            case R.id.tv_login_forget_password:
                // Unlike the other links, this one opens ForgetPasswordActivity with an explicit
                // Intent rather than through ARouter.
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

    /**
     * 微信登录
     */
    private void toLoginWx(){
        WxApi.getInstance().wxLogin(this);
    }

    /**
     * Reached in this class only from handleLoginEvents on a WeChat login event; this activity is
     * passed to loginByWx.
     */
    private void realToLogin(){
        if(mBasePresenter != null){
            mBasePresenter.loginByWx(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so events reach this
        // screen only during that span.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void handleLoginEvents(LoginEvents events){
        // Events of any other type are ignored.
        if(events != null){
            if(events.evenType == LoginEvents.EVENT_TYPE_LOGIN_SUCCESS){
                // With the preference true, this handler leaves the screen open. After its own
                // login, onLoginSuccess still closes the screen through its own finish.
                boolean jumpHome = (boolean) PreferenceUtils.getParam(this,"user_jump_home_login",false);
                if(!jumpHome){
                    finish();
                }
            }else if(events.evenType == LoginEvents.EVENT_TYPE_LOGIN_WX){
                //微信登录成功，掉服务器
                realToLogin();
            }
        }
    }
}
