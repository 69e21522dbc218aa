/*
 * Registers a user with a phone number, password and SMS code through RegisterPresenter. onClick
 * sends taps to toRegister or getCode, which check the input before calling the presenter. Its
 * callbacks onRegisterSuccess, onRegisterFiled and onGetCodeSuccess update this screen. A
 * successful registration signs the user in at once: the user data and login flag are stored, and
 * the main page opens only when user_jump_home_login is true. A login-success LoginEvents is then
 * posted so other subscribed screens can close. This screen posts to EventBus but does not
 * subscribe to it.
 */
package com.mibedex.shoper.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.UserInfoBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.login.presenter.RegisterPresenter;
import com.mibedex.shoper.weight.TimeCount;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.events.LoginEvents;
import com.obnolix.common.utils.PreferenceUtils;
import com.obnolix.common.utils.RegexUtils;
import com.obnolix.common.utils.ToastUtils;
import com.obnolix.common.utils.ToolBarHelper;

import org.greenrobot.eventbus.EventBus;

@Route(path = IARouterConst.PATH_USER_REGISTER)
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements
        AppView.RegisterView, View.OnClickListener {

    private EditText etPhone;
    private EditText etPassword;
    private EditText etCode;
    private TextView tvErrorMsg;
    /**
     * Started on each valid code request, restarted when the code is sent, cancelled in onDestroy.
     */
    private TimeCount time;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initTitleBar() {
        new ToolBarHelper(toolbar).setTittle(getString(R.string.register_title))
                .setLeftDrawable(R.mipmap.ic_back)
                .setBackgroundColor(R.color.white)
                .setToolbarListener(this)
                .Build();
        // The toolbar is also made the support action bar after ToolBarHelper has set it up.
        setSupportActionBar(toolbar);
    }

    @Override
    protected void initView() {
        etPhone = (EditText) findViewById(R.id.et_register_phone);
        etPassword = (EditText) findViewById(R.id.et_register_password);
        etCode = (EditText) findViewById(R.id.et_register_sms_code);
        tvErrorMsg = (TextView) findViewById(R.id.tv_register_error_msg);
        TextView tvGetCode = (TextView) findViewById(R.id.tv_regiter_get_code);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.bt_register_complete).setOnClickListener(this);
        // 60000 ms in steps of 1000 ms, the same as on the SMS login screen.
        time = new TimeCount(this, tvGetCode, 60 * 1000, 1000);
    }

    @Override
    protected void initData() {

    }

    /**
     * 注册
     */
    private void toRegister() {
        // While the presenter is null, a tap does nothing and shows no message.
        if (mBasePresenter != null) {
            String phoneNum = etPhone.getText().toString().trim();
            String identifyCode = etCode.getText().toString().trim();
            String userPassword = etPassword.getText().toString().trim();
            // Checks run in order and stop at the first failure, so each tap shows one toast. For
            // example, a valid number with a password that isConfirmLoginPwd rejects shows only
            // the password message, even when the code is empty.
            if (!RegexUtils.isMobileNO(phoneNum)) {//判断电话号是否正确
                showShortToast(getString(R.string.login_phone_error_toast));
            } else if (!RegexUtils.isConfirmLoginPwd(userPassword)) {//判断密码是否正确
                showShortToast(getString(R.string.register_password_not_format));
            } else if (TextUtils.isEmpty(identifyCode)) {//判断验证码是否为empty
                showShortToast(getString(R.string.register_please_code));
            } else {
                // Arguments go in the order phone, code, password, matching the presenter's
                // mobile, verifyCode, password.
                mBasePresenter.userRegisterByPhone(phoneNum, identifyCode, userPassword);
            }
        }
    }

    /**
     * 注册成功
     *
     * @param t
     */
    @Override
    public void onRegisterSuccess(UserInfoBean t) {
        // GONE also frees the space of the earlier failure message.
        tvErrorMsg.setVisibility(View.GONE);
        ToastUtils.showShort( getString(R.string.register_success),this);
        // 保存用户数据
        UserInfoHelper.saveUserInfo(this, t);
        // 设置登录状态
        UserInfoHelper.setUserIsLogin(this, true);
        // Defaults to false when never stored, so the main page opens only when true was saved
        // under this key.
        boolean jumpHome = (boolean) PreferenceUtils.getParam(this, "user_jump_home_login", false);
        if (jumpHome) {
            ARouterHelper.openPage(IARouterConst.PATH_MAIN_PAGE);
        }
        // Posted as a login success, so screens that listen for that event react to a registration
        // as they would to a normal login.
        EventBus.getDefault().post(new LoginEvents(LoginEvents.EVENT_TYPE_LOGIN_SUCCESS));
        finish();
    }

    /**
     * 注册失败
     *
     * @param msg
     */
    @Override
    public void onRegisterFiled(String msg) {
        // A null or empty message leaves the error view as it was.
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
                // The timer starts before the request returns; a failure only raises a toast
                // through the presenter.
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
    protected void onDestroy() {
        super.onDestroy();
        // Only the timer needs stopping here, because this screen never registers with EventBus.
        time.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register_complete://注册
                toRegister();
                break;
            case R.id.tv_regiter_get_code:
                getCode();
                break;
            default:
                break;
        }
    }
}
