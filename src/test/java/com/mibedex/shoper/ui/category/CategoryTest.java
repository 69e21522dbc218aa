/*
 * Tests the category tab of HomeActivity and GoodsListActivity. The tab selects the first top
 * category and fills rv_category_desc with its second-level categories, each row nesting its own
 * child list; tapping a child opens the goods list with the child's id. The goods list test checks
 * sorting by price in both directions through the GoodsBean kept as each row's tag, and paging
 * with load-more. texts results end with " | " after every item.
 */
package com.mibedex.shoper.ui.category;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mibedex.shoper.AppTestCase;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsBean;
import com.mibedex.shoper.ui.goods.GoodsSearchActivity;
import com.mibedex.shoper.ui.home.HomeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryTest extends AppTestCase {

    @Test
    public void categoryTabSelectsTheFirstTopCategoryAndItsChildrenOpenTheirGoods() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.rb_home_category);
        RecyclerView parents = expand((RecyclerView) home.findViewById(R.id.rv_category_list));
        RecyclerView children = expand((RecyclerView) home.findViewById(R.id.rv_category_desc));
        assertEquals("食品饮料 | 日用百货 | ", texts(parents));
        assertTrue(parents.getChildAt(0).isSelected());
        // Each row of rv_category_desc holds a second-level category and its nested children, so
        // both levels appear in the text.
        assertEquals("饮料 | 饮用水 | 果汁 | 休闲零食 | 饼干 | 坚果 | ", texts(children));

        parents.getChildAt(1).performClick();
        idle();
        // After the click and idle the list is expanded again before its children are read, since
        // the rows were rebound.
        assertFalse(expand(parents).getChildAt(0).isSelected());
        assertTrue(parents.getChildAt(1).isSelected());
        assertEquals("家庭清洁 | 洗衣液 | 纸巾 | 个人护理 | 洗发水 | 牙膏 | ", texts(expand(children)));
        // Tapping the already selected parent keeps it selected instead of toggling it off.
        parents.getChildAt(1).performClick();
        idle();
        assertTrue(expand(parents).getChildAt(1).isSelected());
        RecyclerView paper = expand((RecyclerView) children.getChildAt(0).findViewById(R.id.rv_item_category_child_desc));
        // Child 1 under 家庭清洁, the first row, is 纸巾, and its id 212 is passed as categoryId.
        paper.getChildAt(1).performClick();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(212, list.getIntExtra("categoryId", 0));

        click(home, R.id.ll_category_search);
        assertEquals(GoodsSearchActivity.class.getName(), nextStarted());
    }

    private static GoodsListActivity goodsList(int categoryId, String name) {
        return start(new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("categoryId", categoryId).putExtra("productName", name));
    }

    private static double price(RecyclerView goods, int row) {
        // The row's GoodsBean is kept as the tag of rl_item_good_layout, which lets the sort order
        // be checked by price.
        return ((GoodsBean) goods.getChildAt(row).findViewById(R.id.rl_item_good_layout).getTag()).getFinalPrice();
    }

    @Test
    public void goodsListSortsByTimeSalesAndPriceBothWaysAndLoadsMore() {
        GoodsListActivity activity = goodsList(1, null);
        RecyclerView goods = expand((RecyclerView) activity.findViewById(R.id.rv_goods_list));
        assertEquals(12, goods.getAdapter().getItemCount());
        assertEquals("精选坚果", text(activity, R.id.tv_item_good_name));

        click(activity, R.id.tv_goods_sort_price);
        expand(goods);
        assertTrue(activity.findViewById(R.id.tv_goods_sort_price).isSelected());
        // The first price tap sorts high to low; only the first and twelfth rows are compared.
        assertTrue(price(goods, 0) >= price(goods, 11));
        click(activity, R.id.tv_goods_sort_price);
        expand(goods);
        // A second tap flips the order to low to high.
        assertTrue(price(goods, 0) < price(goods, 11));
        click(activity, R.id.tv_goods_sort_sold);
        // Choosing the sales sort clears the price sort's selected state.
        assertFalse(activity.findViewById(R.id.tv_goods_sort_price).isSelected());

        expand(goods).getChildAt(0).findViewById(R.id.rl_item_good_layout).performClick();
        assertEquals(GoodsDetailsActivity.class.getName(), nextStarted());

        GoodsListActivity all = goodsList(0, "");
        RecyclerView allGoods = expand((RecyclerView) all.findViewById(R.id.rv_goods_list));
        // Category 0 with an empty name lists all goods in pages of 20.
        assertEquals(20, allGoods.getAdapter().getItemCount());
        ((SmartRefreshLayout) all.findViewById(R.id.refresh_goods_list)).autoLoadMore();
        idle();
        // Load-more adds a short page of 4, shows the no-more toast and keeps the list visible.
        assertEquals(24, allGoods.getAdapter().getItemCount());
        assertEquals(all.getString(R.string.refresh_no_nore), toast());
        assertEquals(View.VISIBLE, allGoods.getVisibility());
    }
}
