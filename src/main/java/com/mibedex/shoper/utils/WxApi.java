/*
 * Wraps the WeChat SDK for this app. A single shared instance lazily creates one IWXAPI handle,
 * then uses it to send a login authorization request or a payment request built from a server JSON
 * string. Every public call runs init first, so the handle exists before it is used. The handle is
 * static and is created with the first Context passed in.
 */
package com.mibedex.shoper.utils;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WxApi {
    private static WxApi instance;
    private static IWXAPI wxapi;

    /**
     * Lazy singleton with no synchronization; every later call returns the same object.
     */
    public static WxApi getInstance(){
        if(instance==null){
            instance=new WxApi();
        }
        return instance;
    }

    private void init(Context context){
        if(wxapi==null){
            wxapi= WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");
        }
    }

    public void wxLogin(Context context){
        init(context);
        // When WeChat is not installed, the call does nothing and tells the caller nothing.
        if(wxapi!=null&&wxapi.isWXAppInstalled()){
            SendAuth.Req req=new SendAuth.Req();
            req.scope="snsapi_userinfo";
            wxapi.sendReq(req);
        }
    }

    /*
      微信支付
       */
    public boolean wxPay(Context context,String result){
        boolean payStatus=false;
        init(context);
        try {
            if(canPayWithWeixin()){
                JSONObject obj=new JSONObject(result);
                PayReq request = new PayReq();
                // Each getString throws JSONException if its key is missing, and the catch below
                // turns that into a false result.
                request.appId = obj.getString("appid");
                request.partnerId = obj.getString("partnerid");
                request.prepayId = obj.getString("prepayid");
                request.packageValue = obj.getString("package");
                request.nonceStr = obj.getString("noncestr");
                request.timeStamp = obj.getString("timestamp");
                request.sign = obj.getString("sign");
                request.extData = "app data";
                wxapi.sendReq(request);
                // True only means the request was built and passed to sendReq, whose return value
                // is not read.
                payStatus=true;
            }
        }catch (Exception e){
            e.printStackTrace();

        }
        return payStatus;
    }


    /**
     * 检测是否可以微信支付
     *
     */
    private boolean canPayWithWeixin() {
        // Needs WeChat installed and its supported API level above Build.PAY_SUPPORTED_SDK_INT.
        return wxapi != null && wxapi.isWXAppInstalled() && wxapi.getWXAppSupportAPI() > Build.PAY_SUPPORTED_SDK_INT;
    }


}
