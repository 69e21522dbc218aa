/*
 * Loads the current user's cart and changes it: deleting skus, setting a sku's count, and
 * selecting one sku or all of them. Every request is keyed by the user id from UserInfoHelper.
 * Each change returns the whole updated cart, which goes to loadShopCart, so the view is redrawn
 * from the server's copy rather than patched locally. The first load uses the loading layout and
 * turns failures into an empty or error layout; changes use a modal loading indicator and report
 * failures as toasts.
 */
package com.mibedex.shoper.ui.cart.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.CartListBean;
import com.mibedex.shoper.bean.CartOpeBean;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;
import com.obnolix.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShoppingCartPresenter extends BasePresenter<AppView.ShopCartView> {
    public ShoppingCartPresenter(Context context, AppView.ShopCartView mView) {
        super(context, mView);
    }

    public void searchOrderCart(){
        if(mView != null)
            mView.showLoadingLayout(true);
        int agentId = UserInfoHelper.getUserId(mContext);
        addApiCallback(RetrofitAppClient.getInstance().searchOrderCart(agentId), new ApiCallback<CartListBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if(mView != null){
                    mView.loadFailed();
                    // Code 9999 gets the empty layout with the not-logged-in recommendation text;
                    // any other code gets the error layout with empty text. loadFailed is called
                    // first in both cases.
                    if(code == 9999){
                        mView.showEmptyLayout(true,mContext.getString(R.string.shop_cart_no_login_recommend));
                    }else{
                        mView.showErrorLayout(true,"");
                    }
                }
            }

            @Override
            public void onSuccess(CartListBean model) {
                if(mView != null) {
                    mView.showLoadingLayout(false);
                    mView.loadShopCart(model);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * skus must not be null. Each sku is wrapped in a CartOpeBean, and Gson serialises the list as
     * a JSON array, so two skus give an array of two objects and an empty list sends an empty
     * array.
     */
    public void deleteOrderCart(List<String> skus){
        if(mView != null)
            mView.showLoading();
        List<CartOpeBean> cartOpeBeans = new ArrayList<>();
        for (String sku :skus){
            cartOpeBeans.add(new CartOpeBean(sku));
        }
        int userId = UserInfoHelper.getUserId(mContext);
        String skuJson = new Gson().toJson(cartOpeBeans);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), skuJson);

        // The sku array travels in the body, while the user id is a separate argument of the
        // request.
        addApiCallback(RetrofitAppClient.getInstance().deleteOrderCart(userId,requestBody), new ApiCallback<CartListBean>() {
            @Override
            public void onFailure(int code, String msg) {
                // Failures of every cart change only toast the server message and leave the shown
                // cart as it was.
                ToastUtils.showShort(msg,mContext);
            }

            @Override
            public void onSuccess(CartListBean model) {
                if(mView != null) {
                    mView.loadShopCart(model);
                }
            }

            @Override
            public void onCompleted() {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }
        });
    }


    /**
     * Sends the new count for one sku as given and reloads the view with the cart the server
     * returns.
     */
    public void updateOrderCartCount(String sku,int count){
        if(mView != null)
            mView.showLoading();
        int userId = UserInfoHelper.getUserId(mContext);
        addApiCallback(RetrofitAppClient.getInstance().updateOrderCartCount(userId,sku,count), new ApiCallback<CartListBean>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg,mContext);
            }

            @Override
            public void onSuccess(CartListBean model) {
                if(mView != null) {
                    mView.loadShopCart(model);
                }
            }

            @Override
            public void onCompleted() {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }
        });
    }



    /**
     * isSelect is sent as the int passed in, while updateAllOrderCartSelect below converts a
     * boolean itself.
     */
    public void updateOrderCartSelect(String sku,int isSelect){
        if(mView != null)
            mView.showLoading();
        int userId = UserInfoHelper.getUserId(mContext);
        addApiCallback(RetrofitAppClient.getInstance().updateOrderCartSelect(userId,sku,isSelect), new ApiCallback<CartListBean>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg,mContext);
            }

            @Override
            public void onSuccess(CartListBean model) {
                if(mView != null) {
                    mView.loadShopCart(model);
                }
            }

            @Override
            public void onCompleted() {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }
        });
    }

    public void updateAllOrderCartSelect(boolean isSelect){
        if(mView != null)
            mView.showLoading();
        int userId = UserInfoHelper.getUserId(mContext);
        // true becomes 1 and false becomes 0, the same int form that updateOrderCartSelect takes.
        int isSelectValue = isSelect?1:0;
        addApiCallback(RetrofitAppClient.getInstance().updateAllOrderCartSelect(userId,isSelectValue), new ApiCallback<CartListBean>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg,mContext);
            }

            @Override
            public void onSuccess(CartListBean model) {
                if(mView != null) {
                    mView.loadShopCart(model);
                }
            }

            @Override
            public void onCompleted() {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }
        });
    }







}
