/*
 * Handles phone registration: it requests SMS codes and registers with phone number, code and
 * password, reporting to a RegisterView. Each method shows loading, hands a RetrofitAppClient call
 * with an ApiCallback to addApiCallback, and calls the view back on success, failure and
 * completion. Every callback except the register success checks mView for null before using it.
 */
package com.mibedex.shoper.ui.login.presenter;

import android.content.Context;

import com.mibedex.shoper.bean.UserInfoBean;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;

public class RegisterPresenter extends BasePresenter<AppView.RegisterView> {
    public RegisterPresenter(Context context, AppView.RegisterView mView) {
        super(context, mView);
    }

    /**
     * 通过手机号注册用户
     *
     * @param mobile
     * @param verifyCode
     * @param password
     */
    public void userRegisterByPhone(String mobile, String verifyCode, String password) {
        if (mView != null) {
            mView.showLoading();
        }
        addApiCallback(RetrofitAppClient.getInstance()
                        .userRegisterByPhone(mobile, verifyCode, password)
                , new ApiCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        // A null body gets no success call, so nothing is saved and the screen
                        // stays open.
                        if (data != null)
                            mView.onRegisterSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Sent to onRegisterFiled so the screen shows the message in its error
                        // view; a null view skips it.
                        if (mView != null)
                            mView.onRegisterFiled(msg);
                    }

                    @Override
                    public void onCompleted() {
                        if (mView != null)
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
                        // The body is Void; only the fact of success reaches the view, which
                        // restarts its timer.
                        if (mView != null)
                            mView.onGetCodeSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed code request only raises a toast; the view's timer is not told.
                        if (mView != null)
                            mView.showErrorToast(msg);
                    }

                    @Override
                    public void onCompleted() {
                        if (mView != null)
                            mView.dismissLoading();

                    }
                });
    }
}
