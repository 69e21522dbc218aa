/*
 * Asks the server for the profile of the user whose id UserInfoHelper has stored, and hands the
 * result to the personal view: a UserInfoBean on success, or a bare failure call with the error
 * code and message dropped. Each callback checks mView first, so a null view simply discards the
 * response, and nothing is done on completion.
 */
package com.mibedex.shoper.ui.my.presenter;

import android.content.Context;

import com.mibedex.shoper.bean.UserInfoBean;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;

public class MyPresenter extends BasePresenter<AppView.PersonalView<UserInfoBean>> {

    public MyPresenter(Context context, AppView.PersonalView<UserInfoBean> mView) {
        super(context, mView);
    }

    public void getUserInfo(){
        int userId = UserInfoHelper.getUserId(mContext);
        addApiCallback(RetrofitAppClient.getInstance().getUserInfo(userId), new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean model) {
                if (mView != null){
                    mView.getUserInfoSuccess(model);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null){
                    mView.getUserInfoFailed();
                }
            }

            @Override
            public void onCompleted() {

            }
        });

    }

}
