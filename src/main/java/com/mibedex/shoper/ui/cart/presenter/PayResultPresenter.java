/*
 * Fetches the goods recommended for an id and passes them to the view's onLoadMoreData.
 */
package com.mibedex.shoper.ui.cart.presenter;

import android.content.Context;

import com.mibedex.shoper.bean.GoodsListBean;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;

public class PayResultPresenter extends BasePresenter<AppView.PayResultView> {
    public PayResultPresenter(Context context, AppView.PayResultView mView) {
        super(context, mView);
    }

    /**
     * Failures are ignored, with no toast, layout or view call, so the view keeps whatever it
     * already showed.
     */
    public void getRecommendGoodsById(int id){
        addApiCallback(RetrofitAppClient.getInstance().getRecommendProductsById(id), new ApiCallback<GoodsListBean>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(GoodsListBean model) {
                if(mView != null)
                    mView.onLoadMoreData(model);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

}
