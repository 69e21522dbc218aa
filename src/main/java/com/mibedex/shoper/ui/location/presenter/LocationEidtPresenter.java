/*
 * Sends the address add, edit and delete requests for the address edit screen and reports the
 * results back to its LocationEditView. Each method follows the same order: it shows the view's
 * loading state, builds the request through RetrofitAppClient, and registers it with
 * addApiCallback together with an anonymous ApiCallback. A failure shows the server message as a
 * short toast, onCompleted hides the loading state, and success calls editLocationSuccess for add
 * and edit or deleteLocationSuccess for delete. Every view call is guarded by a null check on
 * mView, so a detached view receives nothing.
 */
package com.mibedex.shoper.ui.location.presenter;

import android.content.Context;
import android.widget.Toast;

import com.mibedex.shoper.bean.GoodsListBean;
import com.mibedex.shoper.bean.LocationBean;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;

public class LocationEidtPresenter extends BasePresenter<AppView.LocationEditView>{
    public LocationEidtPresenter(Context context, AppView.LocationEditView mView) {
        super(context, mView);
    }

    /**
     * 添加新地址
     */
    public void addNewLocation(int agentId,String mobile,String receiveName,int areaId,String addressDetail,int isDefault){
        // The loading state is raised before the request is built, and only onCompleted below
        // lowers it; onFailure only shows a toast.
        if(mView != null){
            mView.showLoading();
        }
        // Add and edit both report through editLocationSuccess, so the view cannot tell from the
        // callback which request finished; it receives the returned LocationBean either way.
        addApiCallback(RetrofitAppClient.getInstance().addNewLocation(agentId,mobile,receiveName,areaId,addressDetail,isDefault), new ApiCallback<LocationBean>() {

            @Override
            public void onFailure(int errorCode, String msg) {
                // The toast uses mContext and not the view, so it does not depend on mView being
                // set.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                if(mView != null){
                    mView.dismissLoading();
                }
            }

            @Override
            public void onSuccess(LocationBean model) {
                if(mView != null){
                    mView.editLocationSuccess(model);
                }
            }
        });
    }

    /**
     * 修改地址
     */
    public void editLocationInfo(int id,int agentId,String mobile,String receiveName,int areaId,String addressDetail,int isDefault,int isUpdateMobile){
        if(mView != null){
            mView.showLoading();
        }
        // isUpdateMobile is passed straight through with the other fields; the presenter applies
        // no check to any argument.
        addApiCallback(RetrofitAppClient.getInstance().editLocationInfo(id,agentId,mobile,receiveName,areaId,
                addressDetail,isDefault,isUpdateMobile), new ApiCallback<LocationBean>() {

            @Override
            public void onFailure(int errorCode, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                if(mView != null){
                    mView.dismissLoading();
                }
            }

            @Override
            public void onSuccess(LocationBean model) {
                if(mView != null){
                    mView.editLocationSuccess(model);
                }
            }
        });
    }


    /**
     * 删除地址
     */
    public void deleteLocation(int id){
        if(mView != null){
            mView.showLoading();
        }
        // The response body is not passed on: on success the view only gets deleteLocationSuccess,
        // with no data.
        addApiCallback(RetrofitAppClient.getInstance().deleteLocation(id), new ApiCallback<GoodsListBean>() {

            @Override
            public void onFailure(int errorCode, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                if(mView != null){
                    mView.dismissLoading();
                }
            }

            @Override
            public void onSuccess(GoodsListBean model) {
                if(mView != null){
                    mView.deleteLocationSuccess();
                }
            }
        });
    }
}
