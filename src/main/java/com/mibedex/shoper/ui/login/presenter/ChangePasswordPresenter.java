/*
 * Changes the signed-in user's password on the server and reports success to a ChangePasswordView.
 * The user id is read from UserInfoHelper when the call is made, and the request goes with its
 * callback to addApiCallback from BasePresenter.
 */
package com.mibedex.shoper.ui.login.presenter;

import android.content.Context;

import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;
import com.obnolix.common.utils.ToastUtils;

public class ChangePasswordPresenter extends BasePresenter<AppView.ChangePasswordView> {
    public ChangePasswordPresenter(Context context, AppView.ChangePasswordView mView) {
        super(context, mView);
    }

    /**
     * 修改密码
     *
     * @param oldPassword
     * @param password
     * @param verifyPassword
     */
    public void changePassword(String oldPassword, String password, String verifyPassword) {
        // When mView is null, the loading indicator and the view callbacks below are skipped.
        if (mView != null) {
            mView.showLoading();
        }
        // Read at call time, so the id sent is that of whoever is signed in at that moment.
        int agentId = UserInfoHelper.getUserId(mContext);
        addApiCallback(RetrofitAppClient.getInstance()
                .changeUserPassword(agentId, oldPassword, password, verifyPassword), new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void model) {
                if (mView != null) {
                    mView.onChangePasswordSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures are shown as a toast from the presenter itself; the view gets no
                // failure call.
                ToastUtils.showShort(msg, mContext);
            }

            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }
        });
    }
}
