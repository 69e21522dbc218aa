/*
 * Drives the order list and order details screens under Robolectric and checks both what the views
 * show and what the server then reports. Each test opens MyOrderPageActivity or
 * MyOrderDetailsActivity with an intent extra: mCurrentItem picks the starting tab and orderCode
 * picks the order. It then clicks views and lets queued work finish with idle(). Where a click
 * should change an order, the test re-reads that order by number through a blocking client call
 * instead of trusting the screen. Screens the code asks to open are not launched; they are read
 * back as intents from the application's started-activity queue.
 */
package com.mibedex.shoper.ui.order;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mibedex.shoper.AppTestCase;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.OrderBean;
import com.mibedex.shoper.bean.OrderDetailsBean;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.cart.PayOrderActivity;
import com.obnolix.common.utils.PreferenceUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppTestCase {

    /**
     * The tab index travels as the mCurrentItem extra; the first test checks that index 3 becomes
     * the ViewPager's current item.
     */
    private static MyOrderPageActivity orders(int tab) {
        return start(new Intent(RuntimeEnvironment.getApplication(), MyOrderPageActivity.class).putExtra("mCurrentItem", tab));
    }

    /** The list of the tab at that position. */
    private static RecyclerView tab(MyOrderPageActivity activity, int position) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>". A
        // page the pager has not created yet gives null here and then a NullPointerException, so
        // select the tab and idle first.
        View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_my_order + ":" + position).getView();
        return expand((RecyclerView) page.findViewById(R.id.rv_order_goods));
    }

    private static MyOrderDetailsActivity details(String orderNo) {
        return start(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailsActivity.class).putExtra("orderCode", orderNo));
    }

    private static OrderDetailsBean serverOrder(String orderNo) {
        // Blocks on the first emission of the order-details call, so the order is read as the
        // server holds it after the click.
        return RetrofitAppClient.getInstance().getOrderDetails(orderNo).blockingFirst().getData();
    }

    private static Intent opened() {
        // Each call removes one intent from Robolectric's queue of started activities without
        // launching it, so the intents must be read in the order the clicks made them.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void sevenTabsOpenOnTheChosenOneAndConfirmReceiptMovesAnOrderOn() {
        login();
        // Tab 3 is used as the to-receive list. Confirming receipt on its first row should drop
        // that row and leave the order at status 5.
        MyOrderPageActivity activity = orders(3);
        ViewPager pages = activity.findViewById(R.id.vp_my_order);
        assertEquals(7, pages.getAdapter().getCount());
        assertEquals(3, pages.getCurrentItem());
        assertEquals("已完成", pages.getAdapter().getPageTitle(4).toString());
        RecyclerView toReceive = tab(activity, 3);
        // Rows are rebound before the check below, so the count of 1 also shows that a rebind does
        // not add a second decoration to the nested goods list.
        toReceive.getAdapter().notifyDataSetChanged();
        RecyclerView goods = expand(toReceive).getChildAt(0).findViewById(R.id.rv_item_my_order_goods);
        assertEquals(1, goods.getItemDecorationCount());
        // Taken before the click, so the removal can be checked as exactly one row.
        int count = toReceive.getAdapter().getItemCount();
        View confirm = toReceive.getChildAt(0).findViewById(R.id.tv_item_my_order_confirm);
        confirm.performClick();
        idle();
        assertEquals(count - 1, ((RecyclerView) toReceive).getAdapter().getItemCount());
        // The confirm view's tag is expected to hold the row's OrderBean; its order number is used
        // to ask the server for the new status.
        assertEquals(5, serverOrder(((OrderBean) confirm.getTag()).getOrderNo()).getStatus());

        // Selecting the tab and idling lets the pager create page 1 before tab() looks it up by
        // tag.
        pages.setCurrentItem(1);
        idle();
        RecyclerView toPay = tab(activity, 1);
        toPay.getChildAt(0).findViewById(R.id.tv_item_my_to_pay).performClick();
        Intent pay = opened();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // Shop's seed gives order 1 status 0 and two of P3A. Its price is 2 + (3*13 % 40)/2 =
        // 21.5, so the amount is 2 × 21.5 = 43.0, compared within 0.001.
        assertEquals(43.0, pay.getDoubleExtra("orderAmount", 0), 0.001);
        // The row's layout, not the pay button, opens the details screen. Its intent comes second
        // in the queue, after the pay intent.
        toPay.getChildAt(0).findViewById(R.id.ll_item_my_order_layout).performClick();
        Intent details = opened();
        assertEquals(MyOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("SO2026000001", details.getStringExtra("orderCode"));

        pages.setCurrentItem(0);
        idle();
        // Tab 0 lists orders of every status; Shop's seed makes eight, one per status 0 to 7. A
        // load-more after them should only toast the no-more message.
        assertEquals(8, tab(activity, 0).getAdapter().getItemCount());
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_order_list)).autoLoadMore();
        idle();
        assertEquals(activity.getString(R.string.refresh_no_nore), toast());
    }

    @Test
    public void aUserWithoutOrdersSeesTheEmptyState() {
        // A fresh number gives a user with no orders. The code must be requested before
        // registering, and SMS is expected to hold the code made for that number.
        RetrofitAppClient.getInstance().getIdentifyCode("13300000000").blockingFirst();
        UserInfoHelper.saveUserInfo(RuntimeEnvironment.getApplication(), RetrofitAppClient.getInstance()
                .userRegisterByPhone("13300000000", SMS.get("13300000000"), "abc123").blockingFirst().getData());
        MyOrderPageActivity activity = orders(0);
        // With no orders, the list should show the empty-state message instead of rows.
        assertEquals(activity.getString(R.string.order_empty_recommend), text(activity, R.id.tv_vary_message));
    }

    @Test
    public void detailsShowTheOrderToPayAndCancelOneToSendWithAReason() {
        login();
        MyOrderDetailsActivity activity = details("SO2026000001");
        assertEquals("待付款", text(activity, R.id.tv_my_order_details_state));
        assertEquals("张三", text(activity, R.id.tv_item_location_name));
        // Province, city, county and street are expected joined with no separators.
        assertEquals("北京北京市怀柔区雁栖湖路1号", text(activity, R.id.tv_item_location_details));
        assertEquals("¥43.00", text(activity, R.id.tv_my_order_details_amount));
        assertEquals(1, expand((RecyclerView) activity.findViewById(R.id.rv_my_order_details_goods)).getAdapter().getItemCount());
        // Confirm receipt is hidden while the order still waits for payment.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_my_order_details_confirm).getVisibility());
        click(activity, R.id.tv_my_order_details_pay);
        assertEquals(43.0, opened().getDoubleExtra("orderAmount", 0), 0.001);

        // Order 3 waits to be sent, a status that still allows cancelling.
        activity = details("SO2026000003");
        assertEquals("待发货", text(activity, R.id.tv_my_order_details_state));
        click(activity, R.id.tv_my_order_details_cancel);
        View dialog = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("cancel_order")).getView();
        // Commit starts disabled, so a cancel cannot be sent without choosing a reason.
        assertTrue(!dialog.findViewById(R.id.tv_dialog_commit).isEnabled());
        dialog.findViewById(R.id.rb_dialog_cancel_2).performClick();
        dialog.findViewById(R.id.tv_dialog_commit).performClick();
        idle();
        assertEquals("已取消", text(activity, R.id.tv_my_order_details_state));
        // The server should store the chosen option's text, not its index.
        assertEquals(activity.getString(R.string.order_details_cancel_reason_2), serverOrder("SO2026000003").getRefundReason());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_my_order_details_cancel).getVisibility());
        // After a successful cancel, the details screen is expected to have set this preference
        // flag to true.
        assertTrue((boolean) PreferenceUtils.getParam(activity, "my_order_need_refresh_cancel", false));
    }

    @Test
    public void theCancelDialogRecreatedWithItsScreenClosesItself() {
        login();
        // Built with a controller rather than details() so the activity can be recreated; setup()
        // runs create, start and resume.
        ActivityController<MyOrderDetailsActivity> activity = Robolectric.buildActivity(MyOrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailsActivity.class).putExtra("orderCode", "SO2026000003")).setup();
        idle();
        click(activity.get(), R.id.tv_my_order_details_cancel);
        // Recreating restores saved fragments with the new activity. After idle() the cancel
        // dialog must have removed itself for the lookup to give null.
        activity.recreate();
        idle();
        assertNull(activity.get().getFragmentManager().findFragmentByTag("cancel_order"));
    }

    @Test
    public void detailsConfirmReceiptAndOpenTheTrackingList() {
        login();
        // Order 7 has status 6 in Shop's seed, one of the two to-receive statuses.
        MyOrderDetailsActivity activity = details("SO2026000007");
        assertEquals("待收货", text(activity, R.id.tv_my_order_details_state));
        click(activity, R.id.tv_my_order_details_logistics);
        OrderLogisticsInfoActivity logistics = next();
        RecyclerView tracks = expand((RecyclerView) logistics.findViewById(R.id.rv_order_logistics));
        assertEquals(3, tracks.getAdapter().getItemCount());
        // Shop's seed gives every order of status 4 and up three tracking steps. The last step is
        // 快件派送中 unless the status is 5, and tracks are listed newest first, so row 0 holds that
        // step.
        assertEquals("快件派送中 | 2026-12-02 14:10:00 | ", texts(tracks.getChildAt(0)));

        // No idle() follows the click, so the state label is expected to change as the click
        // completes.
        click(activity, R.id.tv_my_order_details_confirm);
        assertEquals("已完成", text(activity, R.id.tv_my_order_details_state));
        assertEquals(5, serverOrder("SO2026000007").getStatus());
        // A confirmed receipt is expected to leave this flag set, like the cancel flag above.
        assertTrue((boolean) PreferenceUtils.getParam(activity, "my_order_need_refresh_complete", false));
    }
}
