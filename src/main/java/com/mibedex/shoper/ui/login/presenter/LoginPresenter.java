/*
 * Backs the login screens. It signs in by phone with a code or password, requests SMS codes, and
 * signs in with the Wx openid and tokens stored by UserInfoHelper. Each method shows loading on
 * the LoginView and hands a RetrofitAppClient call with an ApiCallback to addApiCallback. It
 * reports back through onLoginSuccess, onLoginFiled, onGetCodeSuccess or showErrorToast, with
 * dismissLoading on completion. Phone login failures go to onLoginFiled so the screen can show
 * them inline; code and Wx failures raise only a toast.
 */
package com.mibedex.shoper.ui.login.presenter;

import android.content.Context;

import com.mibedex.shoper.bean.UserInfoBean;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;

public class LoginPresenter extends BasePresenter<AppView.LoginView> {
    public LoginPresenter(Context context, AppView.LoginView mView) {
        super(context, mView);
    }

    /**
     * 通过手机号登录
     *
     * @param mobile
     * @param verifyCode
     * @param password
     */
    public void userLoginByPhone(String mobile, String verifyCode, String password) {
        if (mView != null) {
            mView.showLoading();
        }
        addApiCallback(RetrofitAppClient.getInstance()
                        .userLoginByPhone(mobile, verifyCode, password)
                , new ApiCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        // A null body gets no success call, so the screen stays open.
                        if (data != null)
                            mView.onLoginSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Sent to onLoginFiled rather than a toast, so the screen can show the
                        // message in its error view.
                        mView.onLoginFiled(msg);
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
                        // The body is Void; only the fact of success reaches the view, which
                        // restarts its timer.
                        if (mView != null)
                            mView.onGetCodeSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed code request only raises a toast; the view's timer is not told.
                        mView.showErrorToast(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * 微信登录
     *
     * @param context
     */
    public void loginByWx(Context context) {
        if (mView != null) {
            mView.showLoading();
        }
        addApiCallback(RetrofitAppClient.getInstance()
                        .loginByWx(UserInfoHelper.getWxOpenid(context), UserInfoHelper.getWxAccessToken(context), UserInfoHelper.getWxRefreshToken(context))
                , new ApiCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        if (data != null)
                            mView.onLoginSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures here raise a toast instead of going to onLoginFiled.
                        mView.showErrorToast(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.dismissLoading();
                    }
                });
    }
}
