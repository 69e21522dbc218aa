/*
 * Serves the order-list pages. It fetches the current user's orders page by page, either all of
 * them or one status at a time, and confirms receipt of an order. The user id is read from
 * UserInfoHelper on every request rather than kept in a field. Both list requests share one
 * callback factory that routes each result by the page it asked for. Confirming uses the loading
 * dialog, which is closed in onCompleted.
 */
package com.mibedex.shoper.ui.order.presenter;

import android.content.Context;

import com.mibedex.shoper.bean.OrderListBean;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;

public class MyOrderPresenter extends BasePresenter<AppView.MyOrderView> {

    public MyOrderPresenter(Context context, AppView.MyOrderView mView) {
        super(context, mView);
    }

    /**
     * Page 1 goes to onRefreshData and any later page to onLoadMoreData.
     */
    private ApiCallback<OrderListBean> listCallback(final int currentPage) {
        // A fresh callback is built per request and captures its own currentPage. This way,
        // overlapping requests for different pages each report to the right view method.
        return new ApiCallback<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean model) {
                if (mView != null) {
                    mView.showLoadingLayout(false);
                    // Only exactly 1 counts as the first page. getAllOrderList(2, 10) ends in
                    // onLoadMoreData, and so does any other value, 0 included.
                    if (currentPage == 1) {
                        mView.onRefreshData(model);
                    } else {
                        mView.onLoadMoreData(model);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null) {
                    // On a failure for any page, onFailed is called before the toast. The loading
                    // layout is left as it is; it is hidden only on success.
                    mView.onFailed();
                    mView.showErrorToast(msg);
                }
            }

            @Override
            public void onCompleted() {

            }
        };
    }

    public void getAllOrderList(int currentPage, int pageSize) {
        // Read at call time, so a change of logged-in user takes effect on the next request.
        int userId = UserInfoHelper.getUserId(mContext);
        addApiCallback(RetrofitAppClient.getInstance().getAllOrderList(userId, currentPage, pageSize), listCallback(currentPage));
    }

    /**
     * type is the tab's page type, sent as appOrderStatus: 1 to pay, 2 to send, 3 to receive,
     * 4 cancelled, 5 complete, 6 after-sale.
     */
    public void getOrderListByType(int type, int currentPage, int pageSize) {
        int userId = UserInfoHelper.getUserId(mContext);
        // type is sent unchanged. The view must pass one of the codes listed above.
        addApiCallback(RetrofitAppClient.getInstance().getOrderListByState(userId, type, currentPage, pageSize), listCallback(currentPage));
    }

    public void confirmOrder(String orderNo) {
        if (mView != null) {
            mView.showLoading();
        }
        // The body is typed Void, so onSuccess gets no data and only the confirmOrderSuccess
        // signal reaches the view.
        addApiCallback(RetrofitAppClient.getInstance().confirmOrder(orderNo), new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (mView != null) {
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
