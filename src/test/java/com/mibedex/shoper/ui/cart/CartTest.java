/*
 * Drives the cart tab of HomeActivity against the test server and checks each UI change on the
 * server itself through serverCart. openCart builds the home screen and switches to the cart tab.
 * line and total read a row view or the bottom bar. The single test runs in order: checking and
 * unchecking, count changes through the add button and the count dialog, edit-mode selection and
 * delete, and finally placing the order.
 */
package com.mibedex.shoper.ui.cart;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mibedex.shoper.AppTestCase;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.CartGoodsBean;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.home.HomeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CartTest extends AppTestCase {
    private HomeActivity home;
    private RecyclerView lines;

    private void openCart() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.rb_home_order);
        lines = home.findViewById(R.id.rv_cart_goods);
    }

    private View line(int row, int id) {
        return expand(lines).getChildAt(row).findViewById(id);
    }

    /** A view of the bottom bar, whose ids the rows repeat. */
    private String total() {
        return ((TextView) ((View) home.findViewById(R.id.tv_cart_place_order).getParent()).findViewById(R.id.tv_cart_total_amount)).getText().toString();
    }

    /**
     * Reads the persisted cart with a blocking call, so the assertions see what the server stored
     * and not just what the screen shows.
     */
    private static List<CartGoodsBean> serverCart(int user) {
        return RetrofitAppClient.getInstance().searchOrderCart(user).blockingFirst().getData().getItemList();
    }

    @Test
    public void loggedOutShowsTheLoginHint() {
        openCart();
        assertEquals(home.getString(R.string.shop_cart_no_login_recommend), text(home, R.id.tv_vary_message));
    }

    @Test
    public void linesAreCheckedCountedAndDeletedOnTheServer() {
        int user = login().getId();
        openCart();
        assertEquals(2, expand(lines).getAdapter().getItemCount());
        assertEquals("2箱（共24瓶）", ((TextView) line(1, R.id.tv_cart_format_count)).getText().toString());
        assertEquals("合计：¥349.50", total());
        assertTrue(home.findViewById(R.id.iv_cart_all_select).isSelected());

        line(0, R.id.iv_cart_select).performClick();
        idle();
        assertEquals("合计：¥324.00", total());
        assertFalse(home.findViewById(R.id.iv_cart_all_select).isSelected());
        // An isCheck of 0 on the server shows that unchecking is sent to the server and is not
        // only local.
        assertEquals(0, serverCart(user).get(0).getIsCheck());
        click(home, R.id.iv_cart_all_select);
        assertEquals("合计：¥349.50", total());

        line(0, R.id.tv_cart_add).performClick();
        idle();
        assertEquals(4, serverCart(user).get(0).getCount());
        // Row 1 holds 2 boxes, as its format text above shows, and its decrement view is disabled
        // at that count.
        assertFalse(line(1, R.id.tv_cart_delete).isEnabled());

        line(0, R.id.tv_cart_product_num).performClick();
        idle();
        View dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("goods_sku")).getView();
        EditText count = dialog.findViewById(R.id.et_dialog_count_num);
        count.setText("99");
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        // The dialog clamps the typed 99 to 20 on confirm and sends nothing; the 5 that follows is
        // accepted and reaches the server.
        assertEquals("20", count.getText().toString());
        count.setText("5");
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        idle();
        assertEquals(5, serverCart(user).get(0).getCount());

        click(home, R.id.tv_cart_edit);
        assertEquals(home.getString(R.string.shop_cart_complete), text(home, R.id.tv_cart_edit));
        // This is the bottom bar's delete button, found from the place-order button's parent like
        // total(), since rows reuse the id.
        View delete = ((View) home.findViewById(R.id.tv_cart_place_order).getParent()).findViewById(R.id.tv_cart_delete);
        assertFalse(delete.isEnabled());
        line(0, R.id.iv_cart_select).performClick();
        // Leaving and re-entering edit mode drops the selection made on row 0, so delete stays
        // disabled.
        home.findViewById(R.id.tv_cart_edit).performClick();
        home.findViewById(R.id.tv_cart_edit).performClick();
        assertFalse(delete.isEnabled());
        line(1, R.id.iv_cart_select).performClick();
        ((SmartRefreshLayout) home.findViewById(R.id.refresh_cart_list)).autoRefresh();
        idle();
        // The refresh also drops row 1's selection, so only row 0 is selected; the single line
        // left afterwards, P2B, proves this.
        line(0, R.id.iv_cart_select).performClick();
        assertTrue(delete.isEnabled());
        delete.performClick();
        idle();
        assertEquals("P2B", serverCart(user).get(0).getSku());
        assertEquals(1, expand(lines).getAdapter().getItemCount());

        // Edit mode is left first, so the bottom button places the order instead of deleting.
        click(home, R.id.tv_cart_edit);
        click(home, R.id.tv_cart_place_order);
        assertEquals(OrderDetailsActivity.class.getName(), nextStarted());
    }
}
