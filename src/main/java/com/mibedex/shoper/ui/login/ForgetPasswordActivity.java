/*
 * Password reset screen for a user who forgot it. The user enters a phone number, asks for an SMS
 * code, then enters the code and a new password twice. Both clicks go through onClick, which
 * dispatches by view id to getCode or toResetPassword. Each of these validates its inputs and
 * shows a toast for the first failing check before calling ForgetPasswordPresenter. The TimeCount
 * in time is tied to the code button: getCode starts it, onGetCodeSuccess restarts it and
 * onDestroy cancels it. A successful reset, reported through onGetPasswordSuccess, shows a toast
 * and closes the activity.
 */
package com.mibedex.shoper.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.UserInfoBean;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.login.presenter.ForgetPasswordPresenter;
import com.mibedex.shoper.weight.TimeCount;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.utils.RegexUtils;
import com.obnolix.common.utils.ToastUtils;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements AppView.ForgetPasswordView, View.OnClickListener{
    /**
     * Filled in initView and read later only from the click handlers.
     */
    private EditText etPhone,etCode,etPasswordOne,etPasswordTwo;
    private TimeCount time;

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_forget_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initView() {
        etPhone = (EditText) findViewById(R.id.et_register_phone);
        etCode = (EditText) findViewById(R.id.et_register_sms_code);
        etPasswordOne = (EditText) findViewById(R.id.et_forget_password_first);
        etPasswordTwo = (EditText) findViewById(R.id.et_forget_password_second);

        final TextView tvGetCode = (TextView) findViewById(R.id.tv_forget_getSms);
        Button btComplate = (Button) findViewById(R.id.bt_register_complete);

        tvGetCode.setOnClickListener(this);
        btComplate.setOnClickListener(this);

        // time is bound to tvGetCode, the same view whose click requests a code, and it is started
        // only after the phone number passes the check in getCode.
        time = new TimeCount(this,tvGetCode,60000,1000);
    }


    /**
     * 完成
     */
    private void toResetPassword() {
        if (mBasePresenter != null) {
            String phoneNum = etPhone.getText().toString().trim();
            String identifyCode = etCode.getText().toString().trim();
            String userPasswordOne = etPasswordOne.getText().toString().trim();
            String userPasswordTwo = etPasswordTwo.getText().toString().trim();

            // Checks stop at the first failure. For example, a valid phone with an empty code
            // reports only the missing code, even if the passwords also differ.
            if (!RegexUtils.isMobileNO(phoneNum)) {
                showShortToast(getString(R.string.login_phone_error_toast));
            } else if (TextUtils.isEmpty(identifyCode)) {
                showShortToast(getString(R.string.register_please_code));
            } else if (TextUtils.isEmpty(userPasswordOne)) {
                showShortToast(getString(R.string.register_please_password));
            } else if (!userPasswordOne.equals(userPasswordTwo)) {
                showShortToast(getString(R.string.register_password_not_same));
            } else {
                // Both password fields are sent, although they are equal at this point.
                mBasePresenter.userForgetPassword(phoneNum, identifyCode, userPasswordOne, userPasswordTwo);
            }
        }
    }

    @Override
    public void onGetPasswordSuccess(UserInfoBean t) {
        ToastUtils.showShort(getString(R.string.forget_password_success), this);
        finish();
    }

    /**
     * 发送验证码
     */
    private void getCode() {
        if (mBasePresenter != null) {
            String phoneNum = etPhone.getText().toString().trim();

            if (!RegexUtils.isMobileNO(phoneNum)) {
                showShortToast(getString(R.string.login_phone_error_toast));
            } else {
                // The countdown starts before the request is sent, without waiting for the
                // presenter's answer; onGetCodeSuccess restarts it afterwards.
                time.start();
                mBasePresenter.getIdentifyCode(phoneNum);
            }
        }
    }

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
        // Stops the countdown that getCode or onGetCodeSuccess started when the screen is
        // destroyed.
        time.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_register_complete:
                toResetPassword();
                break;
            case R.id.tv_forget_getSms:
                getCode();
                break;
        }
    }
}
