/*
 * Wraps ARouter navigation so callers open a page by route path: each method builds a Postcard
 * from the path, attaches the extras that page expects under fixed string keys, and navigates.
 * Methods that take an Activity and a request code start the target for a result, so the result
 * comes back to that activity's onActivityResult; the rest navigate without a calling activity.
 * The route paths live in the nested IARouterConst interface, and the extra key names used here
 * must match the names the destination pages read.
 */
package com.mibedex.shoper.helper;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnolix.common.utils.PreferenceUtils;

/**
 * @desc ：ARouter帮助类
 */
public class ARouterHelper {
    /**
     * 跳转页面的路径，对应的标识 IARouterConst中
     *
     * @param path
     */
    public static void openPage(String path) {
        // Attaches no extras, so the target page only gets its own defaults for any argument it
        // reads.
        ARouter.getInstance().build(path).navigation();
    }

    public static void openPageForResult(Activity activity, String path, int requestCode) {
        // The request code identifies this launch when the result returns to the given activity.
        ARouter.getInstance().build(path).navigation(activity, requestCode);
    }

    public static void openLoginPage(Activity activity, String path, boolean isHome) {
        // The home-jump flag travels through shared preferences under user_jump_home_login rather
        // than as an extra. It is written before navigating so the login page can read it once it
        // opens, and it stays set until something overwrites it.
        PreferenceUtils.setParam(activity, "user_jump_home_login", isHome);
        ARouter.getInstance().build(path).navigation(activity);
    }

    /**
     * 打开收货地址管理界面
     *
     * @param activity
     * @param path
     * @param isFormUserCenter true表示从用户中心跳转进去的
     */
    public static void openLocationListPage(Activity activity, String path, boolean isFormUserCenter, int requestCode) {
        // isFormUserCenter is forwarded as a boolean extra of the same name, and the result comes
        // back to the activity under requestCode.
        ARouter.getInstance().build(path).withBoolean("isFormUserCenter", isFormUserCenter).navigation(activity, requestCode);
    }

    public static void openGoodsListPage(String path, int categoryId, String productName) {
        // The category id and product name are sent under categoryId and productName, the same
        // names as the parameters.
        ARouter.getInstance().build(path).withInt("categoryId", categoryId).withString("productName", productName).navigation();
    }

    public static void openGoodsDetailsPage(String path, String goodsId) {
        // The goods id is sent under the key product_sku, so the details page must read it by that
        // name, not by goodsId.
        ARouter.getInstance().build(path).withString("product_sku", goodsId).navigation();
    }

    public static void openLocationEditPage(Activity activity, String path, int currentModel, boolean isFormUserCenter,
                                            String locationInfoJson, int requestCode) {
        // A null activity makes the call a silent no-op, because for-result navigation needs a
        // caller to return to.
        if (activity != null) {
            // currentModel goes under mCurrentModel, and the address arrives as one JSON string
            // under locationInfoJson, which the edit page has to parse itself.
            ARouter.getInstance().build(path).withInt("mCurrentModel", currentModel)
                    .withBoolean("isFormUserCenter", isFormUserCenter)
                    .withString("locationInfoJson", locationInfoJson)
                    .navigation(activity, requestCode);
        }
    }

    public static void openOrderDetailsPage(String path, int isSampleOrder, int goodsCount, String goodsSku) {
        // The sample-order marker is an int, not a boolean, and is sent alongside goodsCount and
        // goodsSku.
        ARouter.getInstance().build(path).withInt("isSampleOrder", isSampleOrder)
                .withInt("goodsCount", goodsCount)
                .withString("goodsSku", goodsSku)
                .navigation();
    }

    public static void openPayOrderPage(String path, String orderCode, double orderAmount) {
        // Convenience overload that passes needJump as false.
        openPayOrderPage(path, false, orderCode, orderAmount);
    }

    /**
     * 打开支付页面
     *
     * @param path
     * @param orderCode 支付订单号
     * @param orderAmount 支付金额
     */
    public static void openPayOrderPage(String path, boolean needJump, String orderCode, double orderAmount) {
        // needJump, orderCode and orderAmount keep their parameter names as keys. The amount is a
        // double extra, so the page must read it with a double getter to get the same value back.
        ARouter.getInstance().build(path).withBoolean("needJump", needJump).withString("orderCode", orderCode).withDouble("orderAmount", orderAmount).navigation();
    }

    public static void openMyOrderDetailsPage(String path, String orderCode, int isSampleOrder) {
        // The order code and sample-order marker use the same key names as openPayOrderPage and
        // openOrderDetailsPage.
        ARouter.getInstance().build(path).withString("orderCode", orderCode).withInt("isSampleOrder", isSampleOrder)
                .navigation();
    }

    public static void openMyOrderPage(String path, int currentItem) {
        // The index is sent under mCurrentItem, so the order list must read that key.
        ARouter.getInstance().build(path).withInt("mCurrentItem", currentItem).navigation();
    }

    public static void openMyOrderLogisticsPage(String path, String orderCode) {
        ARouter.getInstance().build(path).withString("orderCode", orderCode).navigation();
    }

    public static void openPopularGoodsPage(String path, String goodsItemJson) {
        // The goods item is passed serialized as a JSON string under goodsJson.
        ARouter.getInstance().build(path).withString("goodsJson", goodsItemJson).navigation();
    }

    public static void openWebPage(String path, String webUrl, String webTitle) {
        // The page receives both the address to load and its title as string extras.
        ARouter.getInstance().build(path).withString("webUrl", webUrl).withString("webTitle", webTitle).navigation();
    }

    public static void openGoodsImages(String path, String goodsImagesList, int currentPosition) {
        // The image list is passed as one JSON string under goodsImagesJson, with the starting
        // index under position.
        ARouter.getInstance().build(path).withString("goodsImagesJson", goodsImagesList).withInt("position", currentPosition).navigation();
    }

    public static void openGoodsSearchPage(Activity activity, String path, boolean isForResult, int resultCode) {
        // A null activity makes this a silent no-op.
        if (activity != null) {
            // The resultCode parameter is passed to navigation as the request code.
            ARouter.getInstance().build(path).withBoolean("isForResult", isForResult).navigation(activity, resultCode);
        }
    }


    /**
     * Route path constants; each must match the path a page registers with ARouter, otherwise
     * navigation finds no target for it.
     */
    public interface IARouterConst {
        //登录模块
        String PATH_USER_REGISTER = "/app/user/register";//注册
        String PATH_USER_LOGIN_SMS = "/app/user/sms";//短信验证码登录
        String PATH_USER_LOGIN_PASSWORD = "/app/user/password";//密码登录
        String PATH_USER_CHANGEPWD = "/app/user/changepwd";//重置密码

        String PATH_MAIN_PAGE = "/app/main";//首页

        //商品模块
        String PATH_CATEGORY_GOODS_LIST = "/app/goods/list";//分类商品列表
        String PATH_GOODS_SEARCH = "/app/goods/search";//商品检索
        String PATH_GOODS_SEARCH_RESULT = "/app/goods/searchresult";//检索结果
        String PATH_GOODS_DETAILS = "/app/goods/details";//商品详情页面
        String PATH_GOODS_POPULAR = "/app/goods/popular";//热门商品
        String PATH_GOODS_IMAGES = "/app/goods/images";//图片预览

        //地址模块
        String PATH_LOCATION_MANAGER = "/app/location/manager";//地址管理
        String PATH_LOCATION_EDIT = "/app/location/edit";//地址编辑

        //下单模块
        String PATH_PLACE_ORDER = "/app/place/order";//确认订单
        String PATH_ORDER_PAY = "/app/order/pay";//支付
        String PATH_ORDER_PAYRESULT = "/app/order/payresult";//支付结果

        //我的模块
        String PATH_MY_ORDER = "/app/my/order";//我的-订单列表
        String PATH_MY_ORDER_DETAILS = "/app/my/order/details";//我的-订单详情
        String PATH_MY_LOGISTICS = "/app/my/logistics";//我的-物流详情
        String PATH_MY_SETTING = "/app/my/setting";//我的-设置
        String PATH_MY_ABOUT = "/app/my/about";//我的-关于我们

        //通用web网页
        String PATH_WEB_PAGE = "/app/webview";
        //介绍页
        String PATH_INTRODUCTION = "/app/introduction";
    }


}
