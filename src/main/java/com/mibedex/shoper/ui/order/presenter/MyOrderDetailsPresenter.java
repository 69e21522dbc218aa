/*
 * Drives an order-details screen: it loads one order and sends confirm or cancel requests,
 * reporting each outcome to the MyOrderDetailsView. Each request goes through RetrofitAppClient
 * and is registered with addApiCallback. Every callback checks mView for null before using it, so
 * a result that arrives with no view is dropped. Loading the details uses the full-screen loading
 * and error layouts. Confirm and cancel share addOperation, which uses the loading dialog and a
 * toast instead.
 */
package com.mibedex.shoper.ui.order.presenter;

import android.content.Context;

import com.mibedex.shoper.bean.OrderDetailsBean;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;

import io.reactivex.Observable;

public class MyOrderDetailsPresenter extends BasePresenter<AppView.MyOrderDetailsView> {

    public MyOrderDetailsPresenter(Context context, AppView.MyOrderDetailsView mView) {
        super(context, mView);
    }

    public void getOrderDetails(String orderNo) {
        if (mView != null) {
            mView.showLoadingLayout(true);
        }
        addApiCallback(RetrofitAppClient.getInstance().getOrderDetails(orderNo), new ApiCallback<OrderDetailsBean>() {
            @Override
            public void onSuccess(OrderDetailsBean data) {
                if (mView != null) {
                    mView.showLoadingLayout(false);
                    mView.loadDetailsSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null) {
                    mView.showErrorLayout(true, msg);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void confirmOrder(String orderNo) {
        // false makes addOperation report success through confirmOrderSuccess.
        addOperation(RetrofitAppClient.getInstance().confirmOrder(orderNo), false);
    }

    public void cancelOrder(String orderNo, String reason) {
        // true makes addOperation report success through cancelOrderSuccess. The reason text is
        // sent with the order number.
        addOperation(RetrofitAppClient.getInstance().cancelOrder(orderNo, reason), true);
    }

    /**
     * Confirm and cancel: the loading dialog while they run, the server's message when refused.
     */
    private void addOperation(Observable observable, final boolean isCancel) {
        if (mView != null) {
            // The dialog opened here is closed in onCompleted, not in onSuccess or onFailure.
            mView.showLoading();
        }
        addApiCallback(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // isCancel picks exactly one success callback. For example, cancelOrder passes
                // true, so only cancelOrderSuccess runs. Neither runs when mView is null.
                if (mView != null && isCancel) {
                    mView.cancelOrderSuccess();
                } else if (mView != null) {
                    mView.confirmOrderSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null) {
                    mView.showErrorToast(msg);
                }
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
