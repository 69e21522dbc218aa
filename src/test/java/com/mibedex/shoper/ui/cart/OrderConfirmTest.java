/*
 * Exercises OrderDetailsActivity. The first test takes the logged-in user's checked cart lines
 * through choosing an address, choosing a pay method and placing the order, which is verified on
 * the server. The address chooser's result round trip is simulated by starting the recorded intent
 * and passing its result code back by hand. Two more tests cover a pay-method dialog that must not
 * survive recreation and a sample order by a new user who has no address.
 */
package com.mibedex.shoper.ui.cart;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mibedex.shoper.AppTestCase;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.OrderBean;
import com.mibedex.shoper.bean.UserInfoBean;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.location.LocationListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderConfirmTest extends AppTestCase {

    @Test
    public void choosesAnAddressAndPayMethodAndPlacesTheOrderOfTheCheckedCartLines() {
        int user = login().getId();
        // Opened by its route path with no extras, so it lists the checked cart lines; 349.50 is
        // the same total the cart shows.
        OrderDetailsActivity order = open("/app/place/order");
        assertEquals("张三", text(order, R.id.tv_item_location_name));
        assertEquals(2, expand((RecyclerView) order.findViewById(R.id.rv_order_details_list)).getAdapter().getItemCount());
        assertEquals("¥349.50", text(order, R.id.tv_order_details_total_amount));

        click(order, R.id.rl_order_details_loation);
        // The chooser is started by hand from the recorded for-result intent, and its result is
        // passed back below with receiveResult.
        Intent chooser = shadowOf(order).getNextStartedActivityForResult().intent;
        LocationListActivity addresses = start(chooser);
        RecyclerView rows = expand((RecyclerView) addresses.findViewById(R.id.rv_location_list));
        // Only the current address, row 0, shows the select mark.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_location_select).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.iv_location_select).getVisibility());
        rows.getChildAt(1).findViewById(R.id.ll_item_location_layout).performClick();
        assertTrue(addresses.isFinishing());
        // The result goes back with null data, yet the name changes, so the order screen gets the
        // chosen address by some means other than the result intent.
        shadowOf(order).receiveResult(chooser, shadowOf(addresses).getResultCode(), null);
        assertEquals("李四", text(order, R.id.tv_item_location_name));

        click(order, R.id.rl_order_details_pay_method);
        View methods = ((DialogFragment) order.getFragmentManager().findFragmentByTag("goods_sku")).getView();
        methods.findViewById(R.id.rb_dialog_pay_delivery).performClick();
        methods.findViewById(R.id.tv_dialog_pay_commit).performClick();
        assertEquals(order.getString(R.string.order_details_pay_delivery), text(order, R.id.tv_order_details_pay_method));
        // With pay on delivery the shown total drops from 349.50 to 69.90, while the order stored
        // on the server keeps 349.5.
        assertEquals("¥69.90", text(order, R.id.tv_order_details_total_amount));
        ((EditText) order.findViewById(R.id.et_order_details_message)).setText("请放门口");

        click(order, R.id.tv_order_details_place_order);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(69.9, pay.getDoubleExtra("orderAmount", 0), 0.001);
        OrderBean placed = RetrofitAppClient.getInstance().getOrderListByState(user, 1, 1, 20).blockingFirst().getData().getRows().get(0);
        // The order code passed to the pay screen must match the first order the server lists for
        // the user.
        assertEquals(pay.getStringExtra("orderCode"), placed.getOrderNo());
        assertEquals(2, placed.getPayMethod());
        assertEquals(349.5, placed.getAmount(), 0.001);
        // The second product was 2 boxes of 12, so the server stores quantity 24 and piece 2.
        assertEquals(24, placed.getProducts().get(1).getQuantity());
        assertEquals(2, placed.getProducts().get(1).getPiece());
        // Placing the order empties the user's server cart.
        assertEquals(0, RetrofitAppClient.getInstance().searchOrderCart(user).blockingFirst().getData().getItemList().size());
    }

    @Test
    public void thePayMethodDialogRecreatedWithItsScreenClosesItself() {
        login();
        ActivityController<OrderDetailsActivity> order = Robolectric.buildActivity(OrderDetailsActivity.class).setup();
        idle();
        click(order.get(), R.id.rl_order_details_pay_method);
        order.recreate();
        idle();
        // After recreation with the dialog open, no pay-method dialog may be restored under its
        // tag.
        assertNull(order.get().getFragmentManager().findFragmentByTag("goods_sku"));
    }

    @Test
    public void aSampleOrderKeepsOnlinePaymentAndNoAddressRefusesTheOrder() {
        RetrofitAppClient.getInstance().getIdentifyCode("13500000000").blockingFirst();
        // A freshly registered user has no saved address, which the last assertions rely on.
        UserInfoBean user = RetrofitAppClient.getInstance().userRegisterByPhone("13500000000", SMS.get("13500000000"), "abc123")
                .blockingFirst().getData();
        UserInfoHelper.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        UserInfoHelper.setUserIsLogin(RuntimeEnvironment.getApplication(), true);
        OrderDetailsActivity order = start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("goodsSku", "P1A").putExtra("goodsCount", 3).putExtra("isSampleOrder", 1));
        assertEquals(View.VISIBLE, order.findViewById(R.id.ll_order_details_add_location).getVisibility());
        assertEquals("¥0.01", text(order, R.id.tv_order_details_total_amount));

        // For a sample order the pay method is fixed: tapping it shows a toast instead of opening
        // the dialog.
        click(order, R.id.rl_order_details_pay_method);
        assertEquals(order.getString(R.string.order_details_pay_method_no_select), toast());
        // Without an address the order is refused with a toast, and nothing is started.
        click(order, R.id.tv_order_details_place_order);
        assertEquals(order.getString(R.string.order_details_add_location_recommend), toast());
        assertNull(nextStarted());
    }
}
