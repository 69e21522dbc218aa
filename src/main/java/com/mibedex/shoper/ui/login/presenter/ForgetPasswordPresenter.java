/*
 * Resets a forgotten password by phone: one method requests an SMS code, the other sends the phone
 * number, the code, and the new password with its confirmation. Both show loading on the view and
 * hand a RetrofitAppClient call with an ApiCallback to addApiCallback. Results come back through
 * onGetPasswordSuccess, onGetCodeSuccess, showErrorToast and dismissLoading. The presenter keeps
 * no state between the two calls.
 */
package com.mibedex.shoper.ui.login.presenter;

import android.content.Context;

import com.mibedex.shoper.bean.UserBean;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;

public class ForgetPasswordPresenter extends BasePresenter<AppView.ForgetPasswordView> {
    public ForgetPasswordPresenter(Context context, AppView.ForgetPasswordView mView) {
        super(context, mView);
    }

    /**
     * 通过手机号重置登录密码
     *
     * @param mobile
     * @param verifyCode
     * @param password
     * @param verfyPassword
     */
    public void userForgetPassword(String mobile, String verifyCode, String password, String verfyPassword) {
        if (mView != null) {
            mView.showLoading();
        }
        addApiCallback(RetrofitAppClient.getInstance()
                        .userForgetPassword(mobile, verifyCode, password, verfyPassword)
                , new ApiCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        // A null body gets no success call. Otherwise only the user held inside
                        // UserBean is passed on, not the wrapper.
                        if (data != null)
                            mView.onGetPasswordSuccess(data.getUser());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures reach the view as a toast message, not as a separate failure
                        // callback.
                        mView.showErrorToast(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * 获取验证码
     *
     * @param mobile
     */
    public void getIdentifyCode(String mobile) {
        if (mView != null) {
            mView.showLoading();
        }
        addApiCallback(RetrofitAppClient.getInstance()
                        .getIdentifyCode(mobile)
                , new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // The body is Void, so only the fact of success is reported.
                        if (mView != null)
                            mView.onGetCodeSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.showErrorToast(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.dismissLoading();
                    }
                });
    }
}
