/*
 * Loads the logistics of one order number for a BaseDataBiz view. The loading layout is shown
 * before the request. On success it is hidden and loadData receives the result. A failure shows
 * the error layout with the server's message instead. Each callback checks mView for null first.
 */
package com.mibedex.shoper.ui.order.presenter;

import android.content.Context;

import com.mibedex.shoper.bean.LogisticsInfoBean;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;

public class OrderLogisticsPresenter extends BasePresenter<AppView.BaseDataBiz<LogisticsInfoBean>> {

    public OrderLogisticsPresenter(Context context, AppView.BaseDataBiz<LogisticsInfoBean> mView) {
        super(context, mView);
    }

    public void getLogisticsInfo(String orderNo) {
        if (mView != null) {
            mView.showLoadingLayout(true);
        }
        addApiCallback(RetrofitAppClient.getInstance().getLogisticsInfo(orderNo), new ApiCallback<LogisticsInfoBean>() {
            @Override
            public void onSuccess(LogisticsInfoBean data) {
                if (mView != null) {
                    mView.showLoadingLayout(false);
                    mView.loadData(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null) {
                    mView.showErrorLayout(true, msg);
                }
            }

            // Nothing to do here; both outcomes already set the screen's state in onSuccess or
            // onFailure.
            @Override
            public void onCompleted() {

            }
        });
    }
}
