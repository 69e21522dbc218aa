/*
 * Loads the goods home screen for the current user's id and hands the results to the
 * GoodsHomeView. refreshMainData pairs the home info request with the first goods page and merges
 * both into one GoodsHomeBean for onRefreshData. loadMoreMainGoods fetches a later page of the
 * same goods list on its own and passes it to onLoadMoreData. Both use a page size of 20, so the
 * page number the view passes for load-more counts in pages of 20.
 */
package com.mibedex.shoper.ui.goods.presenter;

import android.content.Context;

import com.mibedex.shoper.bean.GoodsHomeBean;
import com.mibedex.shoper.bean.GoodsListBean;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.base.BaseResponse;
import com.obnolix.common.http.ApiCallback;
import com.obnolix.common.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

public class GoodsHomePresenter extends BasePresenter<AppView.GoodsHomeView> {
    public GoodsHomePresenter(Context context, AppView.GoodsHomeView mView) {
        super(context, mView);
    }

    public void refreshMainData() {
        final int userId = UserInfoHelper.getUserId(mContext);
        // Merge the home info and the first page of home goods into one response
        addApiCallback(Observable.zip(RetrofitAppClient.getInstance().getHomeInfo(), RetrofitAppClient.getInstance().getHomeGoods(userId, 1, 20),
                new BiFunction<BaseResponse<GoodsHomeBean>, BaseResponse<GoodsListBean>, BaseResponse<GoodsHomeBean>>() {
                    @Override
                    public BaseResponse<GoodsHomeBean> apply(BaseResponse<GoodsHomeBean> homeBeanBaseResponse, BaseResponse<GoodsListBean> homeGoodsBeanBaseResponse) throws Exception {
                        // Throws only when both responses fail, and the exception carries the home
                        // response's description. If just one fails, the merge goes on with
                        // whatever data is present: goods rows without home info land in a fresh,
                        // empty GoodsHomeBean.
                        if (!homeBeanBaseResponse.isSuccess() && !homeGoodsBeanBaseResponse.isSuccess()) {
                            throw new IllegalStateException(homeBeanBaseResponse.getDesc());
                        }
                        BaseResponse<GoodsHomeBean> response = new BaseResponse<>();
                        // This default bean gives the goods rows a holder when the home info data
                        // is null.
                        GoodsHomeBean homeBean = new GoodsHomeBean();
                        if (homeBeanBaseResponse.getData() != null) {
                            homeBean = homeBeanBaseResponse.getData();
                        }
                        if (homeGoodsBeanBaseResponse.getData() != null) {
                            GoodsListBean goodsBean = homeGoodsBeanBaseResponse.getData();
                            if (goodsBean != null) {
                                homeBean.setHomeGoods(goodsBean.getRows());
                            }
                        }
                        response.setData(homeBean);
                        // The merged response carries code 0 whatever codes the two inputs had.
                        response.setCode(0);
                        return response;
                    }
                }), new ApiCallback<GoodsHomeBean>() {
            @Override
            public void onSuccess(GoodsHomeBean data) {
                if (mView != null) {
                    mView.onRefreshData(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed refresh replaces the screen with the error layout.
                if (mView != null) {
                    mView.onFailed();
                    mView.showErrorLayout(true, "");
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void loadMoreMainGoods(int currentPage) {
        final int userId = UserInfoHelper.getUserId(mContext);
        // currentPage goes where refreshMainData passes 1, with the same size of 20.
        addApiCallback(RetrofitAppClient.getInstance().getHomeGoods(userId, currentPage, 20), new ApiCallback<GoodsListBean>() {
            @Override
            public void onSuccess(GoodsListBean model) {
                if (mView != null) {
                    mView.onLoadMoreData(model);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed load-more only toasts the message and calls onFailed, so the items
                // already loaded stay on screen.
                ToastUtils.showShort(msg, mContext);
                if (mView != null) {
                    mView.onFailed();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
