/*
 * Fills a caller-supplied map with the route table for the "app" group, keyed by path strings,
 * with one RouteMeta for each of the 23 screens. Every entry is an ACTIVITY route whose path
 * starts with "/app/", matching the group name passed alongside it. An entry may also carry a map
 * from each parameter name the Activity takes to an integer type code. The ARouter library can
 * then find a target Activity by path and know which named extras it expects.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mibedex.shoper.ui.cart.OrderDetailsActivity;
import com.mibedex.shoper.ui.cart.PayOrderActivity;
import com.mibedex.shoper.ui.cart.PayResultActivity;
import com.mibedex.shoper.ui.category.GoodsDetailsActivity;
import com.mibedex.shoper.ui.category.GoodsListActivity;
import com.mibedex.shoper.ui.goods.GoodsImagesActivity;
import com.mibedex.shoper.ui.goods.GoodsPopularActivity;
import com.mibedex.shoper.ui.goods.GoodsSearchActivity;
import com.mibedex.shoper.ui.goods.GoodsSearchResultActivity;
import com.mibedex.shoper.ui.goods.WebViewActivity;
import com.mibedex.shoper.ui.home.HomeActivity;
import com.mibedex.shoper.ui.location.EditLocationActivity;
import com.mibedex.shoper.ui.location.LocationListActivity;
import com.mibedex.shoper.ui.login.ChangePasswordActivity;
import com.mibedex.shoper.ui.login.IntroductionPageActivity;
import com.mibedex.shoper.ui.login.LoginByPasswordActivity;
import com.mibedex.shoper.ui.login.LoginBySMSActivity;
import com.mibedex.shoper.ui.login.RegisterActivity;
import com.mibedex.shoper.ui.my.AboutActivity;
import com.mibedex.shoper.ui.my.MySettingActivity;
import com.mibedex.shoper.ui.order.MyOrderDetailsActivity;
import com.mibedex.shoper.ui.order.MyOrderPageActivity;
import com.mibedex.shoper.ui.order.OrderLogisticsInfoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state; the only behaviour is the loadInto override required by IRouteGroup, so calling
 * it again just rewrites the same keys with freshly built RouteMeta objects.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Adds every route with a plain Map.put, so an existing entry under the same path in atlas is
   * replaced. The paths below are all distinct, so the map grows by exactly 23 keys when it starts
   * empty.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each call repeats the path as both the map key and the RouteMeta path, and passes the same
    // two trailing ints, -1 and -2147483648 (Integer.MIN_VALUE), for every route. Routes therefore
    // differ only in target class, path and parameter map.
    atlas.put("/app/goods/details", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailsActivity.class, "/app/goods/details", "app", new HashMap<String, Integer>() {{put("product_sku", 8); }}, -1, -2147483648));
    atlas.put("/app/goods/images", RouteMeta.build(RouteType.ACTIVITY, GoodsImagesActivity.class, "/app/goods/images", "app", new HashMap<String, Integer>() {{put("goodsImagesJson", 8); put("position", 3); }}, -1, -2147483648));
    atlas.put("/app/goods/list", RouteMeta.build(RouteType.ACTIVITY, GoodsListActivity.class, "/app/goods/list", "app", new HashMap<String, Integer>() {{put("categoryId", 3); put("productName", 8); }}, -1, -2147483648));
    atlas.put("/app/goods/popular", RouteMeta.build(RouteType.ACTIVITY, GoodsPopularActivity.class, "/app/goods/popular", "app", new HashMap<String, Integer>() {{put("goodsJson", 8); }}, -1, -2147483648));
    // The parameter map uses anonymous HashMap subclasses with instance initializers, so each
    // route gets its own map object built once per loadInto call.
    atlas.put("/app/goods/search", RouteMeta.build(RouteType.ACTIVITY, GoodsSearchActivity.class, "/app/goods/search", "app", new HashMap<String, Integer>() {{put("isForResult", 0); }}, -1, -2147483648));
    // A null parameter map is passed for routes whose Activity declares no named parameters,
    // rather than an empty map.
    atlas.put("/app/goods/searchresult", RouteMeta.build(RouteType.ACTIVITY, GoodsSearchResultActivity.class, "/app/goods/searchresult", "app", null, -1, -2147483648));
    atlas.put("/app/introduction", RouteMeta.build(RouteType.ACTIVITY, IntroductionPageActivity.class, "/app/introduction", "app", null, -1, -2147483648));
    // Parameter names are kept exactly as written, including "isFormUserCenter", because they are
    // matched as plain string keys. Renaming one here without the matching extra name would break
    // the link between them.
    atlas.put("/app/location/edit", RouteMeta.build(RouteType.ACTIVITY, EditLocationActivity.class, "/app/location/edit", "app", new HashMap<String, Integer>() {{put("isFormUserCenter", 0); put("mCurrentModel", 3); put("locationInfoJson", 8); }}, -1, -2147483648));
    atlas.put("/app/location/manager", RouteMeta.build(RouteType.ACTIVITY, LocationListActivity.class, "/app/location/manager", "app", new HashMap<String, Integer>() {{put("isFormUserCenter", 0); }}, -1, -2147483648));
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/app/main", "app", null, -1, -2147483648));
    atlas.put("/app/my/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/app/my/about", "app", null, -1, -2147483648));
    atlas.put("/app/my/logistics", RouteMeta.build(RouteType.ACTIVITY, OrderLogisticsInfoActivity.class, "/app/my/logistics", "app", new HashMap<String, Integer>() {{put("orderCode", 8); }}, -1, -2147483648));
    atlas.put("/app/my/order", RouteMeta.build(RouteType.ACTIVITY, MyOrderPageActivity.class, "/app/my/order", "app", new HashMap<String, Integer>() {{put("mCurrentItem", 3); }}, -1, -2147483648));
    // This path nests under "/app/my/order" but is a separate map key. Lookup is by exact string,
    // so neither route shadows the other.
    atlas.put("/app/my/order/details", RouteMeta.build(RouteType.ACTIVITY, MyOrderDetailsActivity.class, "/app/my/order/details", "app", new HashMap<String, Integer>() {{put("orderCode", 8); put("isSampleOrder", 3); }}, -1, -2147483648));
    atlas.put("/app/my/setting", RouteMeta.build(RouteType.ACTIVITY, MySettingActivity.class, "/app/my/setting", "app", null, -1, -2147483648));
    // One route may mix several type codes; here three names map to codes 0, 7 and 8, and each
    // name keeps its own code.
    atlas.put("/app/order/pay", RouteMeta.build(RouteType.ACTIVITY, PayOrderActivity.class, "/app/order/pay", "app", new HashMap<String, Integer>() {{put("needJump", 0); put("orderAmount", 7); put("orderCode", 8); }}, -1, -2147483648));
    atlas.put("/app/order/payresult", RouteMeta.build(RouteType.ACTIVITY, PayResultActivity.class, "/app/order/payresult", "app", null, -1, -2147483648));
    atlas.put("/app/place/order", RouteMeta.build(RouteType.ACTIVITY, OrderDetailsActivity.class, "/app/place/order", "app", new HashMap<String, Integer>() {{put("goodsCount", 3); put("goodsSku", 8); put("isSampleOrder", 3); }}, -1, -2147483648));
    atlas.put("/app/user/changepwd", RouteMeta.build(RouteType.ACTIVITY, ChangePasswordActivity.class, "/app/user/changepwd", "app", null, -1, -2147483648));
    atlas.put("/app/user/password", RouteMeta.build(RouteType.ACTIVITY, LoginByPasswordActivity.class, "/app/user/password", "app", null, -1, -2147483648));
    atlas.put("/app/user/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/app/user/register", "app", null, -1, -2147483648));
    atlas.put("/app/user/sms", RouteMeta.build(RouteType.ACTIVITY, LoginBySMSActivity.class, "/app/user/sms", "app", null, -1, -2147483648));
    // Two parameters may share a type code, as webUrl and webTitle both use 8. Duplicate names
    // within one map would keep only the last put value.
    atlas.put("/app/webview", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/webview", "app", new HashMap<String, Integer>() {{put("webUrl", 8); put("webTitle", 8); }}, -1, -2147483648));
  }
}
