/*
 * Groups the callback contracts that presenters call to hand results back to screens. The generic
 * variants cover a bare success signal, a single value, a plain list, and refresh versus load-more
 * delivery. The screen-specific variants serve cart, order, payment, address, login and account
 * pages. Each extends IView.BaseBiz, directly or through a base variant here, so every screen
 * callback also carries that shared contract. The only state defined here is the HEADTIME
 * constant.
 */
package com.mibedex.shoper.ui;

import com.mibedex.shoper.bean.BannerListBean;
import com.mibedex.shoper.bean.CartListBean;
import com.mibedex.shoper.bean.GoodsBean;
import com.mibedex.shoper.bean.GoodsDetailsBean;
import com.mibedex.shoper.bean.GoodsHomeBean;
import com.mibedex.shoper.bean.GoodsListBean;
import com.mibedex.shoper.bean.LocationBean;
import com.mibedex.shoper.bean.LocationListBean;
import com.mibedex.shoper.bean.OrderDetailsBaseBean;
import com.mibedex.shoper.bean.OrderDetailsBean;
import com.mibedex.shoper.bean.OrderListBean;
import com.mibedex.shoper.bean.UserInfoBean;
import com.obnolix.common.base.inter.IView;

import java.util.List;

/**
 * describe: View层抽象类
 */

public interface AppView extends IView {

    /**
     * 基础的接口callback，用于加载可控的简单操作
     */
    interface BaseVoidBiz extends IView.BaseBiz {
        /**
         * Used for operations whose result carries no data, only the fact that they finished.
         */
        void onSuccess();//返回成功
    }

    /**
     * 基础的数据callback，单个数据
     */
    interface BaseDataBiz<T> extends IView.BaseBiz {
        /**
         * Receives one result object of the interface's type parameter.
         */
        void loadData(T t);
    }

    /**
     * Adds a banner delivery alongside the single-value load, so one screen receives two results
     * through separate calls.
     */
    interface HomePro<T> extends AppView.BaseDataBiz<T> {
        void onSuccess(BannerListBean bannerListBean);
    }

    /**
     * 基础的数据callback，列表数据
     */
    interface BaseListDataBiz<T> extends IView.BaseBiz {
        /**
         * Receives a whole list in one call, with no refresh or paging split.
         */
        void loadData(List<T> dataList);
    }

    /**
     * 基础的数据callback，刷新列表数据
     */
    interface BaseRefreshDataBiz<T> extends IView.BaseBiz {
        /**
         * The first page arrives here; later pages go through onLoadMoreData.
         */
        void onRefreshData(T data);

        /**
         * Each appended page comes with an extra int, nBatch.
         */
        void onLoadMoreData(T data, int nBatch);

        void onFailed();
    }

    /**
     * 基础的数据callback，刷新列表数据
     */
    interface BaseRefreshListDataBiz<T> extends IView.BaseBiz {
        /**
         * List-typed counterpart of BaseRefreshDataBiz, with the same first-page, next-page and
         * failure split.
         */
        void onRefreshData(List<T> dataList);

        void onLoadMoreData(List<T> dataList, int nBatch);

        void onFailed();
    }

    /**
     * 基础的数据callback，分页加载列表
     */
    interface BaseListDataBizPro<T> extends AppView.BaseListDataBiz<T> {
        /**
         * Adds paging on top of loadData: further pages arrive here, and end-of-data and empty
         * results get their own calls.
         */
        void loadMoreData(List<T> dataList);

        void loadComplete();

        void loadEmpty();

        /**
         * As an interface field this is implicitly public static final, so every implementer
         * shares this one value, 500.
         */
        int HEADTIME = 500;//刷新完成保持动画效果时间
    }

    /**
     * 个人中心数据加载View
     */
    interface PersonalView<T> extends IView.BaseBiz {

        void getUserInfoSuccess(T t);

        void getUserInfoFailed();
    }

    /**
     * 商品分类View
     */
    interface GoodsCategoryView<T> extends IView.BaseBiz {

        void loadParentCategoryList(List<T> dataList);

        void loadChildCategoryList(List<T> dataList);
    }

    /**
     * 商品列表View
     */
    interface GoodsListView extends IView.BaseBiz {

        void onRefreshData(GoodsListBean dataList);

        void onLoadMoreData(GoodsListBean dataList);

        void onFailed();
    }


    /**
     * 商品详情View
     */
    interface GoodsDetailsView extends IView.BaseBiz {

        void loadGoodsDetails(GoodsDetailsBean productInfoBean);

        /**
         * Reports the int count that results from a successful add.
         */
        void addOrderCardSuccess(int count);

        void loadRecommendGoodsSuccess(List<GoodsBean> goodsBeanList);
    }

    /**
     * 首页商品View
     */
    interface GoodsHomeView extends IView.BaseBiz {

        void onRefreshData(GoodsHomeBean dataList);

        void onLoadMoreData(GoodsListBean dataList);

        void onFailed();
    }

    /**
     * 购物车页面
     */
    interface ShopCartView extends IView.BaseBiz {

        void loadShopCart(CartListBean cartListBean);

        void loadFailed();

    }

    /**
     * 订单详情页面
     */
    interface OrderDetailsView extends IView.BaseBiz {

        /**
         * The list mixes bean kinds; OrderDetailsActivity picks each entry's role from its
         * getBeanType value.
         */
        void loadOrderDetailsSuccess(List<OrderDetailsBaseBean> dataList);

        /**
         * OrderDetailsActivity passes the returned order id on to the pay page.
         */
        void placeOrderSuccess(String orderId);
    }

    /**
     * 地址列表
     */
    interface LocationListView extends IView.BaseBiz {

        void loadLocationListSuccess(LocationListBean dataList);

    }

    /**
     * 地址编辑/添加修改
     */
    interface LocationEditView extends IView.BaseBiz {

        void deleteLocationSuccess();

        void editLocationSuccess(LocationBean locationBean);

    }

    /**
     * 支付订单
     */
    interface PayOrderView extends IView.BaseBiz {

        void paySuccess();

        /**
         * Both pay variants hand back one string that the screen needs to continue payment.
         */
        void alipayOrderSuccess(String orderInfo);

        void wxpayOrderSuccess(String prepayId);

    }

    /**
     * 我的订单列表
     */
    interface MyOrderView extends IView.BaseBiz {

        void onRefreshData(OrderListBean dataList);

        void onLoadMoreData(OrderListBean dataList);

        void onFailed();

        void confirmOrderSuccess();

    }

    /**
     * 我的订单详情
     */
    interface MyOrderDetailsView extends IView.BaseBiz {

        /**
         * Order status changes (confirm, cancel) are reported separately from the details load.
         */
        void loadDetailsSuccess(OrderDetailsBean goodsList);

        void confirmOrderSuccess();

        void cancelOrderSuccess();
    }

    /**
     * 支付结果对应View
     */
    interface PayResultView extends IView.BaseBiz {

        void onLoadMoreData(GoodsListBean dataList);

    }

    /**
     * 搜索产品列表页
     */
    interface SearchView extends IView.BaseBiz {

        void onRefreshData(GoodsListBean dataList);

        void onLoadMoreData(GoodsListBean dataList);

        void onFailed();
    }

    /**
     * 登录页面
     */
    interface LoginView extends IView.BaseBiz {

        void onGetCodeSuccess();

        void onLoginSuccess(UserInfoBean userInfoBean);

        /**
         * Carries the failure message text, unlike RegisterView and LoginView success calls, which
         * carry user info.
         */
        void onLoginFiled(String msg);
    }

    /**
     * 注册页面
     */
    interface RegisterView extends IView.BaseBiz {

        void onGetCodeSuccess();

        void onRegisterSuccess(UserInfoBean userInfoBean);

        void onRegisterFiled(String msg);
    }

    /**
     * 忘记密码
     */
    interface ForgetPasswordView extends IView.BaseBiz {

        /**
         * Success returns user info, as login and registration do.
         */
        void onGetPasswordSuccess(UserInfoBean userInfoBean);

        void onGetCodeSuccess();
    }

    /**
     * 修改密码
     */
    interface ChangePasswordView extends IView.BaseBiz {

        void onChangePasswordSuccess();
    }


    /**
     * 获取收货地址
     */
    interface HelpDetailsView<T> extends AppView.BaseDataBiz<T> {
        //提交收货地址
        void onCommitAddressSuccess();

        void onCreatRecordSuccess();

        void onHelpRobSuccess();
    }

    /**
     * 提现参数
     */
    interface GetCashView<T> extends AppView.BaseDataBiz<T> {
        //提现
        void onSuccess();

    }

    /**
     * 卡支行
     */
    interface BanCardView<T> extends AppView.BaseListDataBiz<T> {
        //删除
        void onDeleteSuccess();

        //默认
        void onDefaultSuccess();

    }
}
