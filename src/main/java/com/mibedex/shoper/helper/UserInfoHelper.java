/*
 * Stores the signed-in user's profile, order counters, login flag, last used address and the wx
 * login openid and tokens as separate shared-preference keys. Each key has a setter and a getter
 * that supplies a default when the key is unset. saveUserInfo writes a whole bean,
 * saveUserCenterInfo refreshes only the profile basics and the counters, and logOut resets through
 * saveUserInfo with an empty bean. isLogin combines the stored flag with a nonzero user id.
 */
package com.mibedex.shoper.helper;

import android.content.Context;

import com.mibedex.shoper.bean.UserInfoBean;
import com.obnolix.common.utils.PreferenceUtils;

/**
 * @desc ：用户信息存取帮助类
 */
public class UserInfoHelper {

    public static  void saveUserInfo(Context mContext,UserInfoBean response){
        // A null context or bean returns without writing anything, so earlier values stay in
        // place.
        if(response == null || mContext == null) return;
        setUserId(mContext,response.getId());
        setUserMobile(mContext,response.getMobile());
        setUserGender(mContext,response.getGender());
        setUserToken(mContext,response.getToken());
        setUserName(mContext,response.getUsername());
        setUserImgUrl(mContext,response.getHead_image());

        // The four order counters are copied from the bean's unpaid, awaiting-shipment,
        // awaiting-receipt and after-sale counts.
        setNoPayOrderNum(mContext,response.getUnpaidCount());
        setNoSendOrderNum(mContext,response.getWaitShipmentsCount());
        setNoReceiveOrderNum(mContext,response.getWaitTackProductCount());
        setServiceOrderNum(mContext,response.getAfterSaleCount());
    }

    /**
     * Unlike saveUserInfo, this leaves the stored token, user name and head image untouched, so a
     * user-center refresh cannot clear them.
     */
    public static  void saveUserCenterInfo(Context mContext,UserInfoBean response){
        if(response == null || mContext == null) return;
        setUserId(mContext,response.getId());
        setUserMobile(mContext,response.getMobile());
        setUserGender(mContext,response.getGender());

        setNoPayOrderNum(mContext,response.getUnpaidCount());
        setNoSendOrderNum(mContext,response.getWaitShipmentsCount());
        setNoReceiveOrderNum(mContext,response.getWaitTackProductCount());
        setServiceOrderNum(mContext,response.getAfterSaleCount());
    }

    public static void setUserId(Context mContext, int userId) {
        PreferenceUtils.setParam(mContext, "user_id", userId);
    }

    public static int getUserId(Context mContext) {
        // The cast assumes user_id was stored as an int. The default 0 is the value isLogin treats
        // as no user.
        return (int)PreferenceUtils.getParam(mContext, "user_id", 0);
    }

    public static void setUserName(Context mContext, String userName) {
        PreferenceUtils.setParam(mContext, "user_name", userName);
    }

    public static String getUserName(Context mContext) {
        return (String)PreferenceUtils.getParam(mContext, "user_name", "");
    }

    public static void setUserImgUrl(Context mContext, String imgUrl) {
        PreferenceUtils.setParam(mContext, "user_head_img_url", imgUrl);
    }

    public static String getUserImgUrl(Context mContext) {
        return (String)PreferenceUtils.getParam(mContext, "user_head_img_url", "");
    }

    public static void setUserGender(Context mContext, int gender) {
        PreferenceUtils.setParam(mContext, "user_sex", gender);
    }

    public static int getUserGender(Context mContext) {
        // Gender defaults to 1 when it has never been stored, while the other int getters default
        // to 0.
        return (int)PreferenceUtils.getParam(mContext, "user_sex", 1);
    }

    public static void setUserToken(Context mContext, String token) {
        PreferenceUtils.setParam(mContext, "user_token", token);
    }

    public static String getUserToken(Context mContext) {
        // Returns an empty string when no token has been saved.
        return (String)PreferenceUtils.getParam(mContext, "user_token", "");
    }

    public static void setUserMobile(Context mContext, String mobile) {
        PreferenceUtils.setParam(mContext, "user_mobile", mobile);
    }

    public static String getUserMobile(Context mContext) {
        return (String)PreferenceUtils.getParam(mContext, "user_mobile", "");
    }

    public static void setNoPayOrderNum(Context mContext, int noPayOrderNum) {
        PreferenceUtils.setParam(mContext, "user_no_pay_order", noPayOrderNum);
    }

    public static int getNoPayOrderNum(Context mContext) {
        return (int)PreferenceUtils.getParam(mContext, "user_no_pay_order", 0);
    }

    public static void setNoSendOrderNum(Context mContext, int noSendOrderNum) {
        PreferenceUtils.setParam(mContext, "user_no_send_order", noSendOrderNum);
    }

    public static int getNoSendOrderNum(Context mContext) {
        return (int)PreferenceUtils.getParam(mContext, "user_no_send_order", 0);
    }


    public static void setNoReceiveOrderNum(Context mContext, int noReceiveOrderNum) {
        PreferenceUtils.setParam(mContext, "user_no_receive_order", noReceiveOrderNum);
    }

    public static int getNoReceiveOrderNum(Context mContext) {
        return (int)PreferenceUtils.getParam(mContext, "user_no_receive_order", 0);
    }

    public static void setServiceOrderNum(Context mContext, int serviceOrderNum) {
        PreferenceUtils.setParam(mContext, "user_service_order", serviceOrderNum);
    }

    public static int getServiceOrderNum(Context mContext) {
        return (int)PreferenceUtils.getParam(mContext, "user_service_order", 0);
    }

    public static void setUserIsLogin(Context mContext, boolean flag) {
        // Only isLogin reads this flag, and the flag alone is not enough to count as logged in.
        PreferenceUtils.setParam(mContext, "user_is_login", flag);
    }
    public static void setUserLastLocation(Context mContext, String locationJson) {
        PreferenceUtils.setParam(mContext, "user_last_use_location", locationJson);
    }

    public static String getUserLastLocation(Context mContext) {
        // An empty string means no address is remembered; logOut sets it back to that.
        return (String)PreferenceUtils.getParam(mContext, "user_last_use_location", "");
    }

    public static boolean isLogin(Context mContext) {
        boolean loginFlag = (boolean)PreferenceUtils.getParam(mContext, "user_is_login", false);
        int userId = getUserId(mContext);
        // Both conditions must hold. For example, a true flag with user id 0 still returns false,
        // so storing a zero id is enough to make the user count as logged out.
        return loginFlag && (userId != 0);
    }

    public static void logOut(Context mContext){
        // Overwrites every field that saveUserInfo writes with whatever a freshly constructed bean
        // returns. The flag is then cleared, so isLogin is false even if that bean's id is
        // nonzero.
        saveUserInfo(mContext,new UserInfoBean());
        setUserIsLogin(mContext,false);
        // Clears the remembered address so the next sign-in starts without it.
        setUserLastLocation(mContext,"");
    }

    /**
     * The wx openid and tokens are not written by logOut, so they survive a logout.
     */
    public static String getWxOpenid(Context mContext){
        return (String)PreferenceUtils.getParam(mContext, "wx_login_open_id", "");
    }

    public static void setWxOpenid(Context mContext,String openid){
         PreferenceUtils.setParam(mContext, "wx_login_open_id", openid);
    }

    public static String getWxAccessToken(Context mContext){
        return (String)PreferenceUtils.getParam(mContext, "wx_login_access_token", "");
    }

    public static void setWxAccessToken(Context mContext,String accessToken){
        PreferenceUtils.setParam(mContext, "wx_login_access_token", accessToken);
    }

    public static String getWxRefreshToken(Context mContext){
        return (String)PreferenceUtils.getParam(mContext, "wx_login_refresh_token", "");
    }

    public static void setWxRefreshToken(Context mContext,String refreshToken){
        PreferenceUtils.setParam(mContext, "wx_login_refresh_token", refreshToken);
    }

}
