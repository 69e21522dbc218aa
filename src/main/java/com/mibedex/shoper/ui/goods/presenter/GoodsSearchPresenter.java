/*
 * Runs a paged goods search by name, 20 items per page. It shows the loading layout while the
 * request runs and sends the result to the SearchView as either a fresh list or an appended page.
 */
package com.mibedex.shoper.ui.goods.presenter;

import android.content.Context;

import com.mibedex.shoper.bean.GoodsListBean;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;

public class GoodsSearchPresenter extends BasePresenter<AppView.SearchView> {
    public GoodsSearchPresenter(Context context, AppView.SearchView mView) {
        super(context, mView);
    }

    public void searchGoodsListByName(String searchName, int currentPage) {
        if (mView != null) {
            mView.showLoadingLayout(true);
        }
        addApiCallback(RetrofitAppClient.getInstance().getSearchList(searchName, currentPage, 20),
                new ApiCallback<GoodsListBean>() {
                    @Override
                    public void onSuccess(GoodsListBean model) {
                        if (mView != null) {
                            mView.showLoadingLayout(false);
                            // The choice between replacing and appending comes from the page
                            // number in the response, not from the currentPage argument. A
                            // response reporting page 1 replaces the list, while one reporting
                            // page 3, for example, is appended.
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
                            mView.onFailed();
                            // The failure message from the callback is shown in the error layout,
                            // and onFailed is called first.
                            mView.showErrorLayout(true, msg);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
