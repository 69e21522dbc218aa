/*
 * Drives the goods details screen: it loads one item's details by sku together with the signed-in
 * user's id, loads recommended goods for the same sku, and adds a chosen sku and count to the
 * cart. Each request goes through the base presenter's addApiCallback or addApiCallbackString with
 * an anonymous callback. Every view call is guarded by a null check on mView. The needDialog flag
 * sets the loading style for details: a blocking loading dialog that onCompleted dismisses, or an
 * in-page loading layout that the error layout replaces on failure.
 */
package com.mibedex.shoper.ui.category.presenter;

import android.content.Context;
import android.widget.Toast;

import com.mibedex.shoper.bean.GoodsBean;
import com.mibedex.shoper.bean.GoodsDetailsBean;
import com.mibedex.shoper.bean.GoodsSkuBean;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;
import com.obnolix.common.utils.ToastUtils;

import java.util.List;

import org.json.JSONObject;

public class GoodsDetailsPresenter extends BasePresenter<AppView.GoodsDetailsView> {


    public GoodsDetailsPresenter(Context context, AppView.GoodsDetailsView mView) {
        super(context, mView);
    }

    /**
     * 通过sku获取商品详情
     */
    public void getGoodsDetailsInfo(String sku, boolean needDialog) {
        if (mView != null) {
            if (needDialog) {
                mView.showLoading();
            } else {
                mView.showLoadingLayout(true);
            }
        }
        // The user id is read on each call and sent with the sku, so the details match whoever is
        // signed in when the request starts.
        int id = UserInfoHelper.getUserId(mContext);
        addApiCallback(RetrofitAppClient.getInstance().getGoodsDetails(sku, id),
                new ApiCallback<GoodsDetailsBean>() {
                    @Override
                    public void onSuccess(GoodsDetailsBean model) {
                        if (mView != null) {
                            // The loading layout is hidden in both modes; in dialog mode the
                            // dialog itself stays until onCompleted.
                            mView.showLoadingLayout(false);
                            // A response with an empty specs list is treated as an error: the
                            // error layout is shown even though the request itself succeeded.
                            if (model != null && model.getSpecs().size() > 0) {
                                mView.loadGoodsDetails(model);
                            } else {
                                mView.showErrorLayout(true, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (mView != null) {
                            // In dialog mode the page content is kept and the server message is
                            // toasted. In layout mode the page switches to the error layout and
                            // the message is dropped.
                            if (needDialog) {
                                ToastUtils.showShort(msg, mContext);
                            } else {
                                mView.showErrorLayout(true, "");
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The dialog is dismissed only in dialog mode, since layout mode never
                        // opened one.
                        if (mView != null && needDialog) {
                            mView.dismissLoading();
                        }
                    }
                });
    }

    /**
     * 获取商品的推荐商品
     */
    public void getRecommendGoodsById(String sku) {
        addApiCallback(RetrofitAppClient.getInstance().getRecommendGoods(sku),
                new ApiCallback<List<GoodsBean>>() {
                    @Override
                    public void onSuccess(List<GoodsBean> model) {
                        if (mView != null) {
                            mView.loadRecommendGoodsSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (mView != null) {
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 加入购物车
     */
    public void addOrderCart(GoodsSkuBean bean) {
        // A null bean skips the request entirely, so no loading dialog appears and no callback
        // runs.
        if (bean != null) {
            if (mView != null) {
                mView.showLoading();
            }
            int userId = UserInfoHelper.getUserId(mContext);
            // The string variant delivers the raw response body, which is parsed here by hand
            // instead of being mapped to a bean.
            addApiCallbackString(RetrofitAppClient.getInstance().addOrderCart(userId, bean.getSku(), bean.getCount()),
                    new ApiCallback<String>() {
                        @Override
                        public void onSuccess(String model) {
                            if (mView != null) {
                                try {
                                    // The cart count comes from data.cartBoxCount, and optInt
                                    // yields 0 when that key is missing or not a number. A missing
                                    // data object or an unparsable body means addOrderCardSuccess
                                    // is not called at all.
                                    JSONObject object = new JSONObject(model).optJSONObject("data");
                                    if (object != null) {
                                        int count = object.optInt("cartBoxCount");
                                        mView.addOrderCardSuccess(count);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // This toast uses the context directly and does not check mView, so
                            // the message shows even when the view is gone.
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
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
}
