/*
 * Tests the home tab of HomeActivity. openHome builds the screen, lets its data load and keeps
 * rv_goods_home, whose section rows contain the nested lists that list() finds by id. opened()
 * pops the next intent the application started. The tests cover section counts and paging,
 * decorations after rebinding, and the targets of goods, banners, tiles and the more button.
 */
package com.mibedex.shoper.ui.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mibedex.shoper.AppTestCase;
import com.mibedex.shoper.R;
import com.mibedex.shoper.ui.category.GoodsDetailsActivity;
import com.mibedex.shoper.ui.category.GoodsListActivity;
import com.mibedex.shoper.ui.home.HomeActivity;
import com.mibedex.shoper.weight.BannerViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends AppTestCase {
    private HomeActivity activity;
    private RecyclerView home;

    @Before
    public void openHome() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // idle lets the home data arrive before the list is expanded.
        idle();
        home = expand((RecyclerView) activity.findViewById(R.id.rv_goods_home));
    }

    private RecyclerView list(int id) {
        return expand((RecyclerView) home.findViewById(id));
    }

    private static Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheSectionsAndLoadsMoreUntilAShortPage() {
        assertEquals(5, home.getAdapter().getItemCount());
        assertEquals(3, ((BannerViewPager) home.findViewById(R.id.bvp_item_home_banner)).getAdapter().getCount());
        RecyclerView icons = list(R.id.rv_item_home_category);
        assertEquals("饮用水", text(activity, R.id.tv_item_home_category_name));
        // The category icon list holds a single entry, 饮用水.
        assertEquals(1, icons.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_item_home_activity_2).getVisibility());
        assertEquals(4, list(R.id.rv_item_home_popular_goods).getAdapter().getItemCount());
        RecyclerView goods = list(R.id.rv_item_home_recommend_goods);
        assertEquals(20, goods.getAdapter().getItemCount());

        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_home)).autoLoadMore();
        idle();
        // The first page holds 20 recommended goods; load-more brings a short page of 4, then the
        // no-more toast.
        assertEquals(24, goods.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.refresh_no_nore), toast());
    }

    @Test
    public void sectionsBoundAgainKeepOneDividerEach() {
        // Rebinding every section must not add another ItemDecoration to the nested lists, so each
        // keeps exactly 1.
        home.getAdapter().notifyDataSetChanged();
        idle();
        expand(home);
        assertEquals(1, list(R.id.rv_item_home_popular_goods).getItemDecorationCount());
        assertEquals(1, list(R.id.rv_item_home_recommend_goods).getItemDecorationCount());
    }

    @Test
    public void goodsOpenTheirDetailsAndTheSearchBarOpensSearch() {
        list(R.id.rv_item_home_recommend_goods).getChildAt(0).findViewById(R.id.rl_item_recommend_layout).performClick();
        Intent details = opened();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The first recommended good opens details with sku P24A.
        assertEquals("P24A", details.getStringExtra("product_sku"));

        click(activity, R.id.ll_home_title_search);
        assertEquals(GoodsSearchActivity.class.getName(), nextStarted());
    }

    @Test
    public void bannersAndTilesOpenACategoryGoodsOrWebPageByTheirType() {
        BannerViewPager banner = home.findViewById(R.id.bvp_item_home_banner);
        // The banners' types map in order to a category list, a goods page and a web page.
        String[] expected = {GoodsListActivity.class.getName(), GoodsDetailsActivity.class.getName(), WebViewActivity.class.getName()};
        for (int i = 0; i < 3; i++) {
            ((View) banner.getAdapter().instantiateItem(banner, i)).performClick();
            assertEquals(expected[i], nextStarted());
        }
        home.findViewById(R.id.iv_item_home_activity_0).performClick();
        Intent category = opened();
        // Tile 0 opens category 211, tile 1 opens sku P5A and tile 2 opens a web page given by
        // webUrl.
        assertEquals(211, category.getIntExtra("categoryId", 0));
        home.findViewById(R.id.iv_item_home_activity_1).performClick();
        assertEquals("P5A", opened().getStringExtra("product_sku"));
        home.findViewById(R.id.iv_item_home_activity_2).performClick();
        assertEquals("http://m.shop.example/activity.html", opened().getStringExtra("webUrl"));
    }

    @Test
    public void moreOpensThePopularGoodsWhichOpenTheirDetails() {
        home.findViewById(R.id.iv_item_home_more_popular).performClick();
        GoodsPopularActivity popular = next();
        RecyclerView goods = expand((RecyclerView) popular.findViewById(R.id.rv_goods_popular));
        // The popular page lists 8 goods, and tapping one opens its details.
        assertEquals(8, goods.getAdapter().getItemCount());
        goods.getChildAt(1).findViewById(R.id.ll_item_popular_layout).performClick();
        Intent details = opened();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
    }
}
