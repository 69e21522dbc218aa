/*
 * Tests GoodsDetailsActivity. The page shows a product and its images, and tapping an image opens
 * the viewer at that index. The sku dialog bounds the count, switches specs and adds to the server
 * cart. Buy-now starts the order confirmation with a count in single units, and the cart button
 * returns to HomeActivity's cart page. The sku dialog is a framework DialogFragment, so it is
 * looked up through getFragmentManager, not the support manager.
 */
package com.mibedex.shoper.ui.category;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mibedex.shoper.AppTestCase;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.CartGoodsBean;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.cart.OrderDetailsActivity;
import com.mibedex.shoper.ui.goods.GoodsImagesActivity;
import com.mibedex.shoper.ui.home.HomeActivity;
import com.mibedex.shoper.weight.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailsTest extends AppTestCase {

    private static GoodsDetailsActivity details(String sku) {
        return start(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("product_sku", sku));
    }

    /** The sku dialog the page opened. */
    private static View skuDialog(GoodsDetailsActivity activity, int button) {
        click(activity, button);
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag("goods_sku")).getView();
    }

    /**
     * Takes any View, so it also reads text inside the dialog's root view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheGoodsAndItsImagesOpenTheViewerAtTheTappedOne() {
        GoodsDetailsActivity activity = details("P1A");
        assertEquals("优选饮用水", text(activity, R.id.tv_goods_details_title));
        assertEquals("¥8.50", text(activity, R.id.tv_goods_details_price));
        assertEquals("单瓶", text(activity, R.id.tv_goods_details_spec));
        assertEquals(6, expand((RecyclerView) activity.findViewById(R.id.rv_goods_details_recommend)).getAdapter().getItemCount());

        ViewPager images = activity.findViewById(R.id.vp_goods_details_images);
        ((View) images.getAdapter().instantiateItem(images, 1)).performClick();
        GoodsImagesActivity viewer = next();
        ViewPager pages = viewer.findViewById(R.id.vp_goods_images);
        assertEquals(3, pages.getAdapter().getCount());
        // The viewer holds all 3 images and starts at index 1, the one tapped.
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void theSkuDialogKeepsTheCountInBoundsAndAddsItToTheCart() {
        int user = login().getId();
        GoodsDetailsActivity activity = details("P3B");
        View dialog = skuDialog(activity, R.id.tv_goods_details_add_cart);
        // P3B starts at 2, where the decrement is disabled, so 2 is its minimum; "2箱（共24包）" means
        // 12 packs a box.
        assertEquals("2", text(dialog, R.id.tv_goods_sku_count));
        assertFalse(dialog.findViewById(R.id.tv_goods_sku_delete).isEnabled());
        assertEquals("2箱（共24包）", text(dialog, R.id.tv_dialog_sku_format_count));
        for (int i = 0; i < 8; i++) {
            dialog.findViewById(R.id.tv_goods_sku_add).performClick();
        }
        assertEquals("10", text(dialog, R.id.tv_goods_sku_count));
        // 8 adds from 2 reach 10, the maximum, and the add button is disabled there.
        assertFalse(dialog.findViewById(R.id.tv_goods_sku_add).isEnabled());
        // ¥2322.00 for 10 boxes is 232.20 a box.
        assertEquals("¥2322.00", text(dialog, R.id.tv_dialog_sku_total_amount));

        TagFlowLayout specs = dialog.findViewById(R.id.tag_goods_sku);
        specs.getChildAt(0).performClick();
        // Choosing spec 0 switches the dialog to P3A and hides the sell-mode row.
        assertEquals("编号：P3A", text(dialog, R.id.tv_goods_sku_code));
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_goods_sku_sell_mode).getVisibility());
        assertTrue(specs.getChildAt(0).isSelected());
        specs.getChildAt(1).performClick();
        dialog.findViewById(R.id.tv_goods_sku_commit).performClick();
        idle();
        assertEquals(activity.getString(R.string.goods_details_add_cart_success), toast());
        // 15 matches the two seeded lines, 3 and 2 as in the cart test, plus the 10 just added.
        assertEquals("购物车(15)", text(activity, R.id.tv_goods_details_cart));
        // The new P3B line is the third row on the server.
        CartGoodsBean line = RetrofitAppClient.getInstance().searchOrderCart(user).blockingFirst().getData().getItemList().get(2);
        assertEquals("P3B", line.getSku());
        assertEquals(10, line.getCount());
    }

    @Test
    public void buyNowOpensTheConfirmationInSingleUnitsAndTheCartButtonTheCartTab() {
        login();
        // HomeActivity is built first so that the cart button can be checked to switch its pager.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GoodsDetailsActivity activity = details("P4B");
        View dialog = skuDialog(activity, R.id.tv_goods_details_buy_now);
        dialog.findViewById(R.id.tv_goods_sku_add).performClick();
        dialog.findViewById(R.id.tv_goods_sku_commit).performClick();
        Intent order = opened();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("P4B", order.getStringExtra("goodsSku"));
        // goodsCount is sent in single units, not boxes, and a normal buy passes isSampleOrder 0.
        assertEquals(36, order.getIntExtra("goodsCount", 0));
        assertEquals(0, order.getIntExtra("isSampleOrder", -1));

        click(activity, R.id.tv_goods_details_cart);
        assertEquals(HomeActivity.class.getName(), nextStarted());
        // Page 2 is the page the test name calls the cart tab.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.sp_main_content)).getCurrentItem());
    }
}
