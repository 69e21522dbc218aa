/*
 * Fetches one page of goods filtered by category and search text and sorted by time, sales or
 * price. The result goes to the view either as a refresh or as an appended page. Every request
 * shares the single callback field, which decides between refresh and load-more from the page
 * number the server reports back.
 */
package com.mibedex.shoper.ui.category.presenter;

import android.content.Context;

import com.mibedex.shoper.bean.GoodsListBean;
import com.mibedex.shoper.bean.SortBean;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;

public class GoodsListPresenter extends BasePresenter<AppView.GoodsListView> {

    public GoodsListPresenter(Context context, AppView.GoodsListView mView) {
        super(context, mView);
    }

    /**
     * Because this callback reads currentPage from the response rather than from the request, page
     * 1 always replaces the list and any other page is appended.
     */
    private ApiCallback callback = new ApiCallback<GoodsListBean>() {
        @Override
        public void onSuccess(GoodsListBean model) {
            if (mView != null) {
                mView.showLoadingLayout(false);
                if (model.getCurrentPage() == 1) {
                    mView.onRefreshData(model);
                } else {
                    mView.onLoadMoreData(model);
                }
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            if (mView != null) {
                mView.showErrorLayout(true, "");
                // Besides the error layout, the view also gets onFailed, so it learns of the
                // failure for whichever page was requested.
                mView.onFailed();
            }
        }

        @Override
        public void onCompleted() {

        }
    };


    /**
     * 获取商品列表
     */
    public void getGoodsList(int category, String content, int currentPage, int pageSize, SortBean sortBean) {
        if (mView != null) {
            mView.showLoadingLayout(true);
        }
        // A category of 0 is sent as null rather than 0, so 0 means no category filter; for
        // example, category 12 sends 12 and category 0 sends null.
        Integer categoryId = null;
        if (category != 0) {
            categoryId = category;
        }
        // The sort flags are checked in a fixed order: time wins over sold, and price is used
        // whenever neither flag is set.
        if (sortBean.isTimeOrder()) {
            addApiCallback(RetrofitAppClient.getInstance().getGoodsListByTime(categoryId, content, currentPage, pageSize, sortBean.getTimeOrder()),
                    callback);
        } else if (sortBean.isSoldOrder()) {
            addApiCallback(RetrofitAppClient.getInstance().getGoodsListBySold(categoryId, content, currentPage, pageSize, sortBean.getSoldOrder()),
                    callback);
        } else {
            addApiCallback(RetrofitAppClient.getInstance().getGoodsListByPrice(categoryId, content, currentPage, pageSize, sortBean.getPriceOrder()),
                    callback);
        }
    }
}
