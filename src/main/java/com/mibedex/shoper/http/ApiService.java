/*
 * Declares the app's HTTP API as a Retrofit interface: each abstract method describes one
 * endpoint, and Retrofit builds the working implementation from these annotations when
 * RetrofitAppClient.init calls create. Every method returns an RxJava Observable, almost always
 * wrapping BaseResponse, so no request is sent until a caller subscribes. The Retrofit instance
 * used must therefore carry an RxJava call adapter and a converter able to decode the bean types.
 * Arguments travel as path segments, query strings, form-encoded fields, raw RequestBody bodies
 * or, in one case, a whole caller-supplied URL. The interface holds no state; host and scheme come
 * only from the Retrofit it is bound to.
 */
package com.mibedex.shoper.http;

import com.mibedex.shoper.bean.BankCardBean;
import com.mibedex.shoper.bean.BankCardListBean;
import com.mibedex.shoper.bean.BannerListBean;
import com.mibedex.shoper.bean.CartListBean;
import com.mibedex.shoper.bean.CategoryListBean;
import com.mibedex.shoper.bean.GoodsBean;
import com.mibedex.shoper.bean.GoodsCategoryBean;
import com.mibedex.shoper.bean.GoodsDetailsBean;
import com.mibedex.shoper.bean.GoodsHomeBean;
import com.mibedex.shoper.bean.GoodsListBean;
import com.mibedex.shoper.bean.HHGoodListBean;
import com.mibedex.shoper.bean.HelpDetailsBean;
import com.mibedex.shoper.bean.HelpListBean;
import com.mibedex.shoper.bean.HelpSingleDetailsBean;
import com.mibedex.shoper.bean.LocationBean;
import com.mibedex.shoper.bean.LocationListBean;
import com.mibedex.shoper.bean.LogisticsInfoBean;
import com.mibedex.shoper.bean.OldGoodBean;
import com.mibedex.shoper.bean.OldGoodListBean;
import com.mibedex.shoper.bean.OldGoodsDetailsBean;
import com.mibedex.shoper.bean.OrderDetailsBean;
import com.mibedex.shoper.bean.OrderGoodsBean;
import com.mibedex.shoper.bean.OrderListBean;
import com.mibedex.shoper.bean.OrderSuccessBean;
import com.mibedex.shoper.bean.PartnerListBean;
import com.mibedex.shoper.bean.UserBean;
import com.mibedex.shoper.bean.UserInfoBean;
import com.obnolix.common.base.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Test and production roots, both ending in a slash as Retrofit requires of a base URL;
     * neither is referenced inside this interface, so the Retrofit passed to init decides which
     * one is used. Paths below that start with a slash replace the base path, while those without
     * one are appended to it; with these two roots both forms reach the same address because each
     * root has only "/" as its path.
     */
    String BASE_URL_TEST = "http://api.in.shop-host.example:10001/";
    /**
     * Production root over HTTPS on the default port, whereas the test root above uses plain HTTP
     * on an explicit port, so switching between them changes scheme and port as well as host.
     */
    String BASE_URL = "https://order.shop-host.example/";

    /**
     * 用户登录
     *
     * @param openId       微信openid
     * @param accessToken  accessToken
     * @param refreshToken refreshToken
     * @param platformType 平台类型
     * @param userCode     用户码
     * @return BaseResponse<UserBean>
     */
    @GET("/wxapp/client/login")
    Observable<BaseResponse<UserBean>> userLogin(@Query("openId") String openId,
                                                 @Query("accessToken") String accessToken,
                                                 @Query("refreshToken") String refreshToken,
                                                 @Query("source") int platformType,
                                                 @Query("channelCode") String userCode);

    /**
     * Sends its three values as an application/x-www-form-urlencoded body rather than in the query
     * string; Retrofit skips a field whose value is null, so a null verifyCode or password reaches
     * the server as an absent field, not as an empty one.
     */
    @FormUrlEncoded
    @POST("api/agent/login")
    Observable<BaseResponse<UserInfoBean>> userLoginByPhone(@Field("mobile") String phone,
                                                            @Field("verifyCode") String verifyCode,
                                                            @Field("password") String password);

    /**
     * Takes exactly the same form fields as userLoginByPhone and differs only in the endpoint, so
     * the same null-omission rule applies and the reply decodes into the same UserInfoBean type.
     */
    @FormUrlEncoded
    @POST("api/agent/signin")
    Observable<BaseResponse<UserInfoBean>> userRegisterByPhone(@Field("mobile") String phone,
                                                               @Field("verifyCode") String verifyCode,
                                                               @Field("password") String password);

    /**
     * Although a POST, this sends openId and both tokens as URL query parameters with no form
     * body, unlike userLoginByPhone above; any null value is left out of the query string.
     */
    @POST("/api/agent/wxapp/login")
    Observable<BaseResponse<UserInfoBean>> loginByWx(@Query("openId") String openId,
                                                     @Query("accessToken") String accessToken,
                                                     @Query("refreshToken") String refreshToken);

    /**
     * password and verifyPassword are sent as separate form fields and nothing here compares them.
     * The reply is typed as UserBean, like userLogin, whereas the phone login and registration
     * calls decode UserInfoBean.
     */
    @FormUrlEncoded
    @POST("api/agent/forgetpassword")
    Observable<BaseResponse<UserBean>> userForgetPassword(@Field("mobile") String phone,
                                                          @Field("verifyCode") String verifyCode,
                                                          @Field("password") String password,
                                                          @Field("verifyPassword") String verifyPassword);

    /**
     * The phone number goes into the path, where Retrofit URL-encodes it, so characters such as a
     * plus sign or a space are escaped instead of altering the route. There are no body
     * parameters, and BaseResponse<Void> carries no data, so callers can only act on the envelope
     * itself.
     */
    @POST("api/agent/verifycode/{mobile}")
    Observable<BaseResponse<Void>> getIdentifyCode(@Path("mobile") String phone);

    /**
     * Overloaded with the later getUserInfo(String, String): this one POSTs the numeric agentId as
     * a path segment, while the other issues a GET with openId and userCode query parameters to a
     * different endpoint. Java chooses between them purely by argument types, so passing the wrong
     * kind of identifier silently selects the other endpoint.
     */
    @POST("/api/agent/userinfo/get/by/{agentId}")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Path("agentId") int agentId);

    /**
     * All four values are form fields. agentId is a primitive int and is therefore always sent,
     * while a null oldPassword, password or verifyPassword is omitted from the body.
     */
    @FormUrlEncoded
    @POST("/api/agent/password/change")
    Observable<BaseResponse<UserInfoBean>> changeUserPassword(@Field("agentId") int agentId,
                                                              @Field("oldPassword") String oldPassword,
                                                              @Field("password") String password,
                                                              @Field("verifyPassword") String verifyPassword);

    /**
     * 获取首页数据
     *
     * @return BaseResponse<GoodsHomeBean>
     */
    @GET("/api/index")
    Observable<BaseResponse<GoodsHomeBean>> getHomeInfo();

    /**
     * currentPage and pageSize are primitive ints, so both are always present and a caller cannot
     * leave paging to server defaults. getSearchList calls this same path with productName in
     * place of agentId.
     */
    @GET("/api/product/list/param")
    Observable<BaseResponse<GoodsListBean>> getHomeGoods(@Query("agentId") int agentId,
                                                         @Query("currentPage") int currentPage,
                                                         @Query("pageSize") int pageSize);

    /**
     * 获取商品大分类（层级均为1、2、3级）
     *
     * @param parentId 0 代表大分类
     * @return
     */
    @GET("/api/category/get/by/{pId}")
    Observable<BaseResponse<List<GoodsCategoryBean>>> getGoodsParentCategorys(@Path("pId") int parentId);

    /**
     * Reads the children of one category id, complementing getGoodsParentCategorys, which reads by
     * parent id. The two differ only in path and variable name, and both decode into a List of
     * GoodsCategoryBean.
     */
    @GET("/api/category/get/children/by/{id}")
    Observable<BaseResponse<List<GoodsCategoryBean>>> getGoodsChildCategorys(@Path("id") int id);

    /**
     * The three search methods share one endpoint and differ only in which sort parameter they
     * send: timeOrder here, soldOrder and priceOrder below. categoryId is a boxed Integer, so null
     * drops it from the query, and a null title is dropped the same way. For example,
     * getGoodsListByTime(null, "tea", 1, 20, 1) requests
     * /api/product/search/param?title=tea&currentPage=1&pageSize=20&timeOrder=1.
     */
    @GET("/api/product/search/param")
    Observable<BaseResponse<GoodsListBean>> getGoodsListByTime(@Query("categoryId") Integer categoryId,
                                                               @Query("title") String title,
                                                               @Query("currentPage") int currentPage,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("timeOrder") int timeOrder);

    /**
     * Same search as getGoodsListByTime but sends soldOrder instead; since each method declares a
     * single order parameter, one request never mixes sort keys.
     */
    @GET("/api/product/search/param")
    Observable<BaseResponse<GoodsListBean>> getGoodsListBySold(@Query("categoryId") Integer categoryId,
                                                               @Query("title") String title,
                                                               @Query("currentPage") int currentPage,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("soldOrder") int soldOrder);

    /**
     * Same search sorted by priceOrder; nothing here restricts the int, so the meaning of each
     * value is left to the server.
     */
    @GET("/api/product/search/param")
    Observable<BaseResponse<GoodsListBean>> getGoodsListByPrice(@Query("categoryId") Integer categoryId,
                                                                @Query("title") String title,
                                                                @Query("currentPage") int currentPage,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("priceOrder") int priceOrder);

    /**
     * Reuses the list endpoint of getHomeGoods but filters by productName and sends no agentId; a
     * null productName is omitted, leaving only the two paging parameters.
     */
    @GET("/api/product/list/param")
    Observable<BaseResponse<GoodsListBean>> getSearchList(@Query("productName") String productName,
                                                          @Query("currentPage") int currentPage,
                                                          @Query("pageSize") int pageSize);

    /**
     * 根据SKU获取商品详情
     *
     * @param sku    SKU
     * @param userId userId
     * @return BaseResponse<GoodsDetailsBean>
     */
    @GET("/api/product/info/{sku}/{userId}")
    Observable<BaseResponse<GoodsDetailsBean>> getGoodsDetails(@Path("sku") String sku, @Path("userId") int userId);

    /**
     * 获取同类商品
     *
     * @param sku
     * @return
     */
    @GET("/api/product/recommend/{sku}")
    Observable<BaseResponse<List<GoodsBean>>> getRecommendGoods(@Path("sku") String sku);

    /**
     * 地址列表
     *
     * @param agentId
     * @return
     */
    @POST("/api/agent/address/list/{agentId}")
    Observable<BaseResponse<LocationListBean>> getAddressList(@Path("agentId") int agentId);

    /**
     * 地址详情
     *
     * @param agentId
     * @return
     */
    @POST("/api/agent/address/get/by/{agentId}")
    Observable<BaseResponse<LocationBean>> getAddressById(@Path("agentId") int agentId);

    /**
     * 编辑地址
     *
     * @return
     */
    @POST("/api/agent/address/update")
    Observable<BaseResponse<LocationBean>> editLocationInfo(@Query("id") int id,
                                                            @Query("agentId") int agentId,
                                                            @Query("mobile") String mobile,
                                                            @Query("receiveName") String receiveName,
                                                            @Query("areaId") int areaId,
                                                            @Query("addressDetail") String addressDetail,
                                                            @Query("isDefault") int isDefault,
                                                            @Query("isUpdateMobile") int isUpdateMobile);

    /**
     * 新增地址
     *
     * @param agentId
     * @param mobile
     * @param receiveName
     * @param areaId
     * @param addressDetail
     * @param isDefault
     * @return
     */
    @POST("/api/agent/address/add")
    Observable<BaseResponse<LocationBean>> addNewLocation(@Query("agentId") int agentId,
                                                          @Query("mobile") String mobile,
                                                          @Query("receiveName") String receiveName,
                                                          @Query("areaId") int areaId,
                                                          @Query("addressDetail") String addressDetail,
                                                          @Query("isDefault") int isDefault);

    /**
     * 删除地址
     *
     * @param id
     * @return
     */
    @POST("/api/agent/address/delete/{id}")
    Observable<BaseResponse<Void>> deleteLocation(@Path("id") int id);

    /**
     * 余额提现申请
     *
     * @param openId
     * @param type
     * @param cashAmount
     * @param cardId
     * @return
     */
    @POST("/cash/apply")
    Observable<BaseResponse<String>> getCash(@Query("openId") String openId,
                                             @Query("type") int type,
                                             @Query("cashAmount") double cashAmount,
                                             @Query("cardId") int cardId);

    /**
     * 添加银行卡
     *
     * @param openid
     * @param realName
     * @param cardNumber
     * @return
     */
    @POST("/card/bind")
    Observable<BaseResponse<String>> bindCard(@Query("openId") String openid,
                                              @Query("realName") String realName,
                                              @Query("cardNumber") String cardNumber);

    /**
     * 删除银行卡
     *
     * @param openId
     * @param cardId
     * @return
     */
    @POST("/card/del")
    Observable<BaseResponse<String>> deleteCard(@Query("openId") String openId,
                                                @Query("cardId") int cardId);

    /**
     * 设置默认银行卡
     *
     * @param openId
     * @param cardId
     * @return
     */
    @POST("/card/set/default")
    Observable<BaseResponse<String>> setDefaultCard(@Query("openId") String openId,
                                                    @Query("cardId") int cardId);

    /**
     * 获取银行卡
     *
     * @param openid
     * @return
     */
    @POST("/card/list")
    Observable<BaseResponse<BankCardListBean>> getCardList(@Query("openId") String openid);

    /**
     * 获取默认银行卡
     *
     * @param openid
     * @return
     */
    @POST("/card/get/default")
    Observable<BaseResponse<BankCardBean>> getDefaultCard(@Query("openId") String openid);

    /**
     * 创建援助编号
     *
     * @param openId
     * @param activityId
     * @return
     */
    @POST("/helpRobbing/create")
    Observable<BaseResponse<String>> createHelpRecord(@Query("ownerOpenId") String openId,
                                                      @Query("helpRobbingId") int activityId);

    /**
     * 查看援助列表
     *
     * @param openId 必填
     * @param status 状态，必填,(1.去帮忙) (2.抢爆了) (3为已失效)
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("account/getHelpRobbing")
    Observable<BaseResponse<HelpListBean>> getHelpRobbing(@Query("openId") String openId,
                                                          @Query("currentPage") int currentPage,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("status") int status);

    /**
     * 帮助查看列表（点击帮忙按钮）
     *
     * @param ownerOpenId
     * @param helpRobbingId 抢购id，必须
     * @param helperOpenId
     * @return
     */
    @POST("/helpRobbing/share")
    Observable<BaseResponse<String>> helpRobGoods(@Query("ownerOpenId") String ownerOpenId,
                                                  @Query("helpRobbingId") int helpRobbingId,
                                                  @Query("helperOpenId") String helperOpenId);

    /**
     * 援助单详情
     *
     * @param helpRobbingId
     * @return
     */
    @POST("/helpRobbing/get")
    Observable<BaseResponse<HelpSingleDetailsBean>> getHelpListOrSingleDetails(@Query("id") int helpRobbingId);

    /**
     * 获取地址信息
     *
     * @param id
     * @param helpRobbingId
     * @return
     */

    @POST("/helpRobbing/product/get")
    Observable<BaseResponse<HelpDetailsBean>> getHelpDetails(@Query("id") int id,
                                                             @Query("helpRobbingId") int helpRobbingId);

    /**
     * 保存地址信息
     *
     * @param openId
     * @param helpRobbingId
     * @param receiver
     * @param phone
     * @param address
     * @return
     */
    @POST("/helpRobbing/address")
    Observable<BaseResponse<String>> commitAddressInfo(@Query("ownerOpenId") String openId,
                                                       @Query("helpRobbingId") int helpRobbingId,
                                                       @Query("realName") String receiver,
                                                       @Query("phone") String phone,
                                                       @Query("address") String address);

    @POST
    Observable<BaseResponse<String>> getOrderInfo(@Url String url);

    // ================================TAO BAO================================

    /**
     * 获取品鉴商品列表
     *
     * @param categoryId
     * @param currentPage
     * @return
     */
    @GET("index/getProductList")
    Observable<BaseResponse<OldGoodListBean>> getProductList(@Query("categoryId") int categoryId,
                                                             @Query("currentPage") int currentPage);

    /**
     * Relative path without a leading slash, so it is appended to the base URL's path; with either
     * shown root it resolves to /index/hotProduct. No parameters are sent.
     */
    @GET("index/hotProduct")
    Observable<BaseResponse<HHGoodListBean>> getHomeHotProduct();

    /**
     * The recommendCode query value is fixed inside the relative URL, so every call sends the same
     * code. Unlike most list calls here, the payload decodes straight into an ArrayList of
     * OldGoodBean rather than into a wrapper bean.
     */
    @GET("recommend/product?recommendCode=BK")
    Observable<BaseResponse<ArrayList<OldGoodBean>>> getHomeFireProductList();

    /**
     * 首页合伙人列表
     *
     * @return
     */
    @GET("index/shops")
    Observable<BaseResponse<PartnerListBean>> getHomePartnerList();

    /**
     * 根据父类获取子商品分类
     *
     * @param categoryId
     * @return
     */
    @GET("index/getCategoryList")
    Observable<BaseResponse<CategoryListBean>> getCategoryList(@Query("parentId") int categoryId);

    /**
     * 获取活动频道
     *
     * @return
     */
    @GET("activitychannel/get")
    Observable<BaseResponse<CategoryListBean>> getChannelUrl();

    /**
     * 港澳台专享
     *
     * @return
     */
    @GET("product/share")
    Observable<BaseResponse<CategoryListBean>> shareProduct();

    /**
     * 获取首页焦点图
     *
     * @param type 图片位置 (1.首页banner) (2.拉新焦点图)
     * @return
     */
    @GET("index/getBanner")
    Observable<BaseResponse<BannerListBean>> getHomeBanner(@Query("position") int type);

    /**
     * 获取收益详情列表
     *
     * @return
     */

    @GET("account/getIncomeList")
    Observable<BaseResponse<UserInfoBean>> getIncomeList(@Query("openId") String openId);

    /**
     * 获取旧货（品鉴图文详情）
     *
     * @param productId 该商品唯一id
     * @return
     */
    @GET("product/get")
    Observable<BaseResponse<OldGoodsDetailsBean>> getOldGoodsDetails(@Query("id") int productId);

    /**
     * 获取我的订单列表(旧)
     *
     * @param openId
     * @param status
     * @return
     */
    @GET("account/getOrder")
    Observable<BaseResponse<OrderGoodsBean>> getMyOrder(@Query("openId") String openId,
                                                        @Query("currentPage") int status);

    /**
     * 获取我的拉新用户列表
     *
     * @return
     */
    @GET("account/getChannelList")
    Observable<BaseResponse<OrderGoodsBean>> getChannelList(@Query("openId") String openId,
                                                            @Query("currentPage") int currentPage);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("/account/getUserInfo")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Query("openId") String openId,
                                                       @Query("userCode") String userCode);

    /**
     * 绑定手机号
     *
     * @param openId
     * @param phone
     * @return
     */
    @POST("/account/bind/phone")
    Observable<BaseResponse<String>> bindPhone(@Query("openId") String openId,
                                               @Query("phone") String phone);

    /**
     * 绑定邀请人
     *
     * @param code
     * @return
     */
    @POST("/channel/getChannelUserNum")
    Observable<BaseResponse<String>> getNewUserCode(@Query("num") String code);

    // ================================END TAO BAO================================

    /**
     * 获取用户所有订单列表
     *
     * @param agentId
     * @return
     */
    @GET("/api/agent/order/list")
    Observable<BaseResponse<OrderListBean>> getAllOrderList(@Query("agentId") int agentId,
                                                            @Query("currentPage") int currentPage,
                                                            @Query("pageSize") int pageSize);

    /**
     * 获取用户订单列表
     *
     * @param agentId        用户id
     * @param appOrderStatus 订单状态：0.待付款;1.待收货;2.待评价;3.已评价
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("/api/agent/order/list")
    Observable<BaseResponse<OrderListBean>> getOrderListByState(@Query("agentId") int agentId,
                                                                @Query("appOrderStatus") int appOrderStatus,
                                                                @Query("currentPage") int currentPage,
                                                                @Query("pageSize") int pageSize);

    /**
     * 确认签收
     *
     * @param orderNo
     * @return
     */
    @GET("/api/agent/order/sign/order/{orderNo}")
    Observable<BaseResponse<Void>> confirmOrder(@Path("orderNo") String orderNo);

    /**
     * 获取订单详情
     *
     * @param orderNo
     * @return
     */
    @GET("/api/agent/order/get/{orderNo}")
    Observable<BaseResponse<OrderDetailsBean>> getOrderDetails(@Path("orderNo") String orderNo);

    /**
     * 获取订单物流详情
     *
     * @param orderNo
     * @return
     */
    @POST("/express/get/by/{orderNo}")
    Observable<BaseResponse<LogisticsInfoBean>> getLogisticsInfo(@Path("orderNo") String orderNo);

    /**
     * 通过微信支付订单
     *
     * @param orderNo
     * @return
     */
    @POST("/wxpay/order/pay/create/{orderNo}")
    Observable<BaseResponse<String>> createOrderByWxpay(@Path("orderNo") String orderNo);

    /**
     * 通过支付宝支付订单
     *
     * @param orderId
     * @return
     */
    @POST("/alipay/order/create/{orderNo}")
    Observable<BaseResponse<String>> createOrderByAlipay(@Path("orderNo") String orderId);

    /**
     * 微信支付异步通知
     *
     * @return
     */
    @POST("/wxpay/order/asynch/notify")
    Observable<BaseResponse<Void>> notfiyWxpay();

    /**
     * 支付宝支付异步通知
     *
     * @return
     */
    @POST("/alipay/order/asynch/notify")
    Observable<BaseResponse<Void>> notfiyAlipay();

    /**
     * 取消订单
     *
     * @param orderNo      订单ID
     * @param refundReason 退款原因
     * @return
     */
    @POST("/api/order/cancel")
    Observable<BaseResponse<String>> cancelOrder(@Query("orderNo") String orderNo,
                                                 @Query("refundReason") String refundReason);

    /**
     * 推荐商品内的获取更多数据
     *
     * @param id
     * @return
     */
    @GET("/api/recommend/product/{id}")
    Observable<BaseResponse<GoodsListBean>> getRecommendProductsById(@Path("id") int id);

    /**
     * 根据用户id，获取购物车数据
     *
     * @param userId
     * @return
     */
    @GET("/api/order/cart/{userId}")
    Observable<BaseResponse<CartListBean>> searchOrderCart(@Path("userId") int userId);

    /**
     * 确认订单购物车下单，获取购物车选中的商品
     *
     * @param userId
     * @return
     */
    @GET("/api/order/cart/{userId}")
    Observable<BaseResponse<OrderGoodsBean>> searchOrderGoods(@Path("userId") int userId);

    /**
     * 根据用户id获取购物车中的数据
     *
     * @param userId
     * @return
     */
    @GET("/api/order/cart/settlement/{userId}")
    Observable<BaseResponse<OrderGoodsBean>> getSettlementProducts(@Path("userId") int userId);

    /**
     * 购物车添加商品
     */
    @POST("/api/order/cart/add/product/{userId}")
    Observable<String> addOrderCart(@Path("userId") int userId,
                                    @Query("sku") String sku,
                                    @Query("count") int count);

    /**
     * 购物车编辑商品数据
     *
     * @param userId
     * @param sku
     * @param count
     * @return
     */
    @POST("/api/order/cart/modify/product/quantity/{userId}")
    Observable<BaseResponse<CartListBean>> updateOrderCartCount(@Path("userId") int userId,
                                                                @Query("sku") String sku,
                                                                @Query("count") int count);

    /**
     * 修改选取状态
     *
     * @param userId
     * @param isCheck
     * @return
     */
    @GET("/api/order/cart/check/all/{userId}/{isCheck}")
    Observable<BaseResponse<CartListBean>> updateAllOrderCartSelect(@Path("userId") int userId,
                                                                    @Path("isCheck") int isCheck);

    /**
     * 修改选取状态
     * 1是选中，0是不选择
     *
     * @param userId
     * @param sku
     * @param isCheck
     * @return
     */
    @POST("/api/order/cart/check/product/{userId}")
    Observable<BaseResponse<CartListBean>> updateOrderCartSelect(@Path("userId") int userId,
                                                                 @Query("sku") String sku,
                                                                 @Query("isCheck") int isCheck);

    /**
     * The items to remove go in a JSON body that the caller builds as a RequestBody, so Retrofit
     * sends it as given without running a converter, and the fixed header declares it as JSON. The
     * reply decodes into CartListBean, the same type returned by the quantity and selection edits
     * above.
     */
    @POST("/api/order/cart/remove/product/{userId}")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<CartListBean>> deleteOrderCart(@Path("userId") int userId,
                                                           @Body RequestBody ids);

    /**
     * 下单(原接口url：/api/order/create)
     *
     * @param OrderCreateParams
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/api/order/create")
    Observable<BaseResponse<OrderSuccessBean>> placeOrder(@Body RequestBody OrderCreateParams);

    /**
     * 获取商品样品申请结算数据
     *
     * @param sku
     * @param isSample
     * @param count
     * @return
     */
    @GET("/api/order/cart/product/settlement")
    Observable<BaseResponse<OrderGoodsBean>> getSampleSettlementProducts(@Query("sku") String sku,
                                                                         @Query("isSample") int isSample,
                                                                         @Query("count") int count);
}
