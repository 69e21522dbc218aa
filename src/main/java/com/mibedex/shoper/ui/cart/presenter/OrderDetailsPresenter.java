/*
 * Loads the settlement screen for an order and then submits the order. Both loaders request the
 * user's address and the goods to settle at the same time. They merge the two replies into one
 * list for the view, or show an error layout. They differ only in which goods request they make:
 * the user's cart, or one sku with a count. placeOrder packs the chosen address, goods JSON and
 * options into a JSON body and passes the new order number to the view. The user id is read from
 * UserInfoHelper on each call, and every view call is guarded by a null check on mView.
 */
package com.mibedex.shoper.ui.cart.presenter;

import android.content.Context;

import com.mibedex.shoper.bean.LocationBean;
import com.mibedex.shoper.bean.OrderDetailsBaseBean;
import com.mibedex.shoper.bean.OrderGoodsBean;
import com.mibedex.shoper.bean.OrderSuccessBean;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.base.BaseResponse;
import com.obnolix.common.http.ApiCallback;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderDetailsPresenter extends BasePresenter<AppView.OrderDetailsView> {

    public OrderDetailsPresenter(Context context, AppView.OrderDetailsView mView) {
        super(context, mView);
    }

    /**
     * Shows the loading layout, then requests the address and the settlement goods of the
     * logged-in user together. The view gets either loadOrderDetailsSuccess with the merged list
     * or the error layout, and the loading layout is hidden in both cases.
     */
    public void getOrderDetails(){
        if(mView != null)
            mView.showLoadingLayout(true);
        int userId = UserInfoHelper.getUserId(mContext);

        // zip waits for one reply from each request and passes the pair to apply. If either
        // request errors, the zipped stream errors and apply is not called.
        addApiCallback(Observable.zip(
                RetrofitAppClient.getInstance().getAddressById(userId),
                RetrofitAppClient.getInstance().getSettlementProducts(userId),
                new BiFunction<BaseResponse<LocationBean>, BaseResponse<OrderGoodsBean>, BaseResponse<List<OrderDetailsBaseBean>>>() {
                    @Override
                    public BaseResponse<List<OrderDetailsBaseBean>> apply(BaseResponse<LocationBean> locationBeanBaseResponse, BaseResponse<OrderGoodsBean> orderListBeanBaseResponse) throws Exception {
                        // An unsuccessful reply aborts the merge. The exception becomes an error
                        // of the zipped stream carrying that reply's description, so a bad address
                        // reply also stops the goods from being shown. The address is checked
                        // first, so when both fail only the address description is carried.
                        if(!locationBeanBaseResponse.isSuccess())
                            throw new IllegalStateException(locationBeanBaseResponse.getDesc());

                        if(!orderListBeanBaseResponse.isSuccess())
                            throw new IllegalStateException(orderListBeanBaseResponse.getDesc());

                        // The list is wrapped in a new response so the merged result has the same
                        // BaseResponse shape as the two inputs, with code 0 set on it.
                        BaseResponse<List<OrderDetailsBaseBean>> response = new BaseResponse<>();
                        List<OrderDetailsBaseBean> modelViews = new ArrayList<>();
                        response.setData(modelViews);
                        response.setCode(0);

                        // Beans are tagged 1 for the address and 2 for the goods and added in that
                        // order, so the list holds at most two items. For example, no address data
                        // but goods present gives a one-item list holding the goods bean with type
                        // 2.
                        if(locationBeanBaseResponse.getData() != null){
                            LocationBean locationBean = locationBeanBaseResponse.getData();
                            if(locationBean != null){
                                locationBean.setBeanType(1);
                                modelViews.add(locationBean);
                            }
                        }
                        if(orderListBeanBaseResponse.getData() != null){
                            OrderGoodsBean orderGoodsBean = orderListBeanBaseResponse.getData();
                            if(orderGoodsBean != null){
                                orderGoodsBean.setBeanType(2);
                                modelViews.add(orderGoodsBean);
                            }
                        }

                        return response;
                    }
                }
        ), new ApiCallback<List<OrderDetailsBaseBean>>() {
            @Override
            public void onFailure(int code, String msg) {
                // The failure message is not passed to the view; the error layout is shown with
                // empty text.
                if(mView != null) {
                    mView.showLoadingLayout(false);
                    mView.showErrorLayout(true,"");
                }
            }

            @Override
            public void onSuccess(List<OrderDetailsBaseBean> model) {
                if(mView != null) {
                    mView.showLoadingLayout(false);
                    mView.loadOrderDetailsSuccess(model);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * Same flow as getOrderDetails, but the goods come from getSampleSettlementProducts for one
     * sku, the isSample flag and a count instead of the user's cart. The address is still looked
     * up by the user id.
     */
    public void getSampleOrderDetails(String sku,int isSample,int count){
        if(mView != null)
            mView.showLoadingLayout(true);
        int userId = UserInfoHelper.getUserId(mContext);
        addApiCallback(Observable.zip(
                RetrofitAppClient.getInstance().getAddressById(userId),
                RetrofitAppClient.getInstance().getSampleSettlementProducts(sku,isSample,count),
                new BiFunction<BaseResponse<LocationBean>, BaseResponse<OrderGoodsBean>, BaseResponse<List<OrderDetailsBaseBean>>>() {
                    @Override
                    public BaseResponse<List<OrderDetailsBaseBean>> apply(BaseResponse<LocationBean> locationBeanBaseResponse, BaseResponse<OrderGoodsBean> orderListBeanBaseResponse) throws Exception {
                        // Same rule as getOrderDetails: an unsuccessful reply from either request
                        // fails the whole load with that reply's description.
                        if(!locationBeanBaseResponse.isSuccess())
                            throw new IllegalStateException(locationBeanBaseResponse.getDesc());

                        if(!orderListBeanBaseResponse.isSuccess())
                            throw new IllegalStateException(orderListBeanBaseResponse.getDesc());

                        BaseResponse<List<OrderDetailsBaseBean>> response = new BaseResponse<>();
                        List<OrderDetailsBaseBean> modelViews = new ArrayList<>();
                        response.setData(modelViews);
                        response.setCode(0);

                        // Tags and order match getOrderDetails: address first with type 1, goods
                        // second with type 2, and absent data is simply left out.
                        if(locationBeanBaseResponse.getData() != null){
                            LocationBean locationBean = locationBeanBaseResponse.getData();
                            if(locationBean != null){
                                locationBean.setBeanType(1);
                                modelViews.add(locationBean);
                            }
                        }
                        if(orderListBeanBaseResponse.getData() != null){
                            OrderGoodsBean orderGoodsBean = orderListBeanBaseResponse.getData();
                            if(orderGoodsBean != null){
                                orderGoodsBean.setBeanType(2);
                                modelViews.add(orderGoodsBean);
                            }
                        }

                        return response;
                    }
                }
        ), new ApiCallback<List<OrderDetailsBaseBean>>() {
            @Override
            public void onFailure(int code, String msg) {
                if(mView != null) {
                    mView.showLoadingLayout(false);
                    mView.showErrorLayout(true,"");
                }
            }

            @Override
            public void onSuccess(List<OrderDetailsBaseBean> model) {
                if(mView != null) {
                    mView.showLoadingLayout(false);
                    mView.loadOrderDetailsSuccess(model);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * Submits the order and passes only the new order number to placeOrderSuccess. It uses the
     * modal loading indicator, which is dismissed only in onCompleted.
     */
    public void placeOrder(int addressId,String productJson,String remark,int isSample,int payMethod){
        if(mView != null)
            mView.showLoading();
        int userId = UserInfoHelper.getUserId(mContext);
        // agentId carries the user id. productJson is put as a String, so it is sent as an escaped
        // JSON string value, not as a nested object. With Android's JSONObject, a null remark
        // removes the key instead of sending null.
        JSONObject root = new JSONObject();
        try {
            root.put("agentId",userId);
            root.put("addressId",addressId);
            root.put("remark",remark);
            root.put("isSample",isSample);
            root.put("payMethod",payMethod);
            root.put("productJson",productJson);
        } catch (Exception e) {
            // If a put fails, the error is only printed, and the body is still sent with the keys
            // put before it.
            e.printStackTrace();
        }

        // The body is sent as raw JSON text with the application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), root.toString());


        addApiCallback(RetrofitAppClient.getInstance().placeOrder(requestBody), new ApiCallback<OrderSuccessBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if(mView != null) {
                    // A failed submit shows the error layout with empty text, and the server
                    // message is dropped.
                    mView.showErrorLayout(true,"");
                }
            }

            @Override
            public void onSuccess(OrderSuccessBean model) {
                if(mView != null) {
                    // A null result makes no call to the view at all.
                    if(model != null)
                        mView.placeOrderSuccess(model.getOrderNo());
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
