/*
 * Asks the server to start an Alipay or Wxpay payment for a trade number and passes the returned
 * string to the view. A separate check request per channel then tells the view when the payment
 * succeeded. The start calls show a loading indicator and dismiss it in onCompleted; the check
 * calls show none. Failures of all four calls show the server message as a short toast instead of
 * changing the layout.
 */
package com.mibedex.shoper.ui.cart.presenter;

import android.content.Context;

import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;
import com.obnolix.common.utils.ToastUtils;

public class PayOrderPresenter extends BasePresenter<AppView.PayOrderView> {

    public PayOrderPresenter(Context context, AppView.PayOrderView mView) {
        super(context, mView);
    }

    /**
     * The string from createOrderByAlipay goes to alipayOrderSuccess unchanged; this presenter
     * does not read it.
     */
    public void payByAlipay(String tradeNo){
        if(mView != null)
            mView.showLoading();
        addApiCallback(RetrofitAppClient.getInstance().createOrderByAlipay(tradeNo), new ApiCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                // The toast uses mContext, not mView, so it is called even when mView is null.
                ToastUtils.showShort(msg,mContext);
            }

            @Override
            public void onSuccess(String model) {
                if(mView != null) {
                    mView.alipayOrderSuccess(model);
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
     * Mirror of payByAlipay for Wxpay: the string from createOrderByWxpay goes to
     * wxpayOrderSuccess unchanged.
     */
    public void payByWxpay(String tradeNo){
        if(mView != null)
            mView.showLoading();
        addApiCallback(RetrofitAppClient.getInstance().createOrderByWxpay(tradeNo), new ApiCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg,mContext);
            }

            @Override
            public void onSuccess(String model) {
                if(mView != null) {
                    mView.wxpayOrderSuccess(model);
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
     * Takes no trade number, and the request carries nothing from this presenter. The reply has no
     * body, so a successful reply alone triggers paySuccess.
     */
    public void checkAliPayResult(){
        addApiCallback(RetrofitAppClient.getInstance().notfiyAlipay(), new ApiCallback<Void>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg,mContext);
            }

            @Override
            public void onSuccess(Void model) {
                if(mView != null) {
                    mView.paySuccess();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * Same as checkAliPayResult but for Wxpay; both checks end in the same paySuccess call on the
     * view.
     */
    public void checkWxPayResult(){
        addApiCallback(RetrofitAppClient.getInstance().notfiyWxpay(), new ApiCallback<Void>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg,mContext);
            }

            @Override
            public void onSuccess(Void model) {
                if(mView != null) {
                    mView.paySuccess();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }





}
