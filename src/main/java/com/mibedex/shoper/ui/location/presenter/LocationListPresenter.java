/*
 * Loads the current user's address list for the list screen. It switches the view to its loading
 * layout, reads the user id through UserInfoHelper and requests the list through
 * RetrofitAppClient. On success the loading layout is turned off and the LocationListBean is
 * handed to the view; on failure the error layout is shown with an empty message.
 */
package com.mibedex.shoper.ui.location.presenter;

import android.content.Context;

import com.mibedex.shoper.bean.LocationListBean;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;

public class LocationListPresenter extends BasePresenter<AppView.LocationListView>{
    public LocationListPresenter(Context context, AppView.LocationListView mView) {
        super(context, mView);
    }

    public void getLocationList(){
        if(mView != null){
            mView.showLoadingLayout(true);
        }
        // The id is read again on each call, so a change of user between calls is picked up.
        int userId = UserInfoHelper.getUserId(mContext);
        addApiCallback(RetrofitAppClient.getInstance().getAddressList(userId), new ApiCallback<LocationListBean>() {

            @Override
            public void onFailure(int errorCode, String msg) {
                if(mView != null){
                    mView.showErrorLayout(true,"");
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(LocationListBean model) {
                if(mView != null){
                    mView.showLoadingLayout(false);
                    mView.loadLocationListSuccess(model);
                }
            }
        });
    }
}
