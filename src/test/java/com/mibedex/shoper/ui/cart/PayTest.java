/*
 * Tests PayOrderActivity on a seeded unpaid order worth 17.0. With the real payment services the
 * default WeChat choice and the Alipay choice both end unpaid. ShadowPaidTask replaces
 * PayTask.payV2 for one test to reach the result screen. leave backs out through the confirm
 * dialog, whose outcome depends on the needJump extra.
 */
package com.mibedex.shoper.ui.cart;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.mibedex.shoper.AppTestCase;
import com.mibedex.shoper.R;
import com.mibedex.shoper.ui.home.HomeActivity;
import com.mibedex.shoper.ui.order.MyOrderPageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTestCase {
    /** The seeded order that waits for payment. */
    private static final String ORDER = "SO2026000001";

    /** The test's own payment answer: paid. */
    @Implements(PayTask.class)
    public static class ShadowPaidTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    /**
     * The needJump extra decides where leaving goes: true opens the order list at page 1 and then
     * home, while false only finishes the screen.
     */
    private static PayOrderActivity pay(boolean needJump) {
        login();
        return start(new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("orderCode", ORDER).putExtra("orderAmount", 17.0).putExtra("needJump", needJump));
    }

    /**
     * The back press shows a confirm dialog, and idle lets it attach before the lookup by tag;
     * tapping sure confirms leaving.
     */
    private static void leave(PayOrderActivity pay) {
        pay.onBackPressed();
        idle();
        ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("confirm")).getView()
                .findViewById(R.id.tv_dialog_sure).performClick();
    }

    @Test
    public void payAsksTheServerAndThePaymentServicesAnswerUnpaid() throws Exception {
        PayOrderActivity pay = pay(false);
        // The amount 17.0 is shown on the commit button with two decimals.
        assertEquals("¥17.00", text(pay, R.id.tv_order_pay_commit));
        assertTrue(pay.findViewById(R.id.iv_order_pay_wx).isSelected());
        click(pay, R.id.tv_order_pay_commit);
        // The WeChat path answers at once, so the toast can be read right after the click.
        assertEquals(pay.getString(R.string.pay_order_result_failed), toast());

        click(pay, R.id.ll_order_pay_ali);
        assertTrue(pay.findViewById(R.id.iv_order_pay_ali).isSelected());
        // The earlier failure toast is cleared so that it cannot satisfy the wait below; the
        // Alipay answer arrives asynchronously, hence waitFor.
        ShadowToast.reset();
        click(pay, R.id.tv_order_pay_commit);
        waitFor(() -> pay.getString(R.string.pay_order_result_failed).equals(toast()));

        leave(pay);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void leavingAfterPlacingTheOrderGoesToTheOrdersToPay() {
        PayOrderActivity pay = pay(true);
        leave(pay);
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyOrderPageActivity.class.getName(), orders.getComponent().getClassName());
        // Page 1 is the page the test name calls the orders to pay.
        assertEquals(1, orders.getIntExtra("mCurrentItem", -1));
        assertEquals(HomeActivity.class.getName(), nextStarted());
    }

    @Test
    @Config(shadows = ShadowPaidTask.class)
    public void aPaidAnswerOpensThePayResultWithItsRecommendationsAndWaysOn() throws Exception {
        PayOrderActivity pay = pay(false);
        click(pay, R.id.ll_order_pay_ali);
        click(pay, R.id.tv_order_pay_commit);
        waitFor(pay::isFinishing);
        PayResultActivity result = next();
        // A paid answer finishes the pay screen and opens PayResultActivity with 6
        // recommendations.
        assertEquals(6, expand((RecyclerView) result.findViewById(R.id.rv_pay_result_recommend)).getAdapter().getItemCount());

        click(result, R.id.tv_pay_result_check_order);
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checking the order opens the order list at page 0, unlike the page 1 used when leaving
        // unpaid.
        assertEquals(0, orders.getIntExtra("mCurrentItem", -1));
        // A new result screen is opened by its route to test the continue button on its own.
        result = open("/app/order/payresult");
        click(result, R.id.tv_pay_result_continue);
        assertEquals(HomeActivity.class.getName(), nextStarted());
    }
}
