/*
 * Robolectric tests of the my tab on the home screen and of logout from settings, for a logged-out
 * and a logged-in user. They check the header text, the order counters and the intents each row
 * starts. The logged-in test relies on the account's order counts on the server, confirms one
 * order on the server and refreshes to see the counter follow. opened() and nextStarted() each use
 * up started intents, so every click is checked before the next one.
 */
package com.mibedex.shoper.ui.my;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.mibedex.shoper.AppTestCase;
import com.mibedex.shoper.R;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.home.HomeActivity;
import com.mibedex.shoper.ui.location.LocationListActivity;
import com.mibedex.shoper.ui.login.LoginByPasswordActivity;
import com.mibedex.shoper.ui.order.MyOrderPageActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyTest extends AppTestCase {

    /**
     * Pops the next recorded started intent so that its extras can be checked, not only its class.
     */
    private static Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loggedOutTheHeaderOpensLogin() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.rb_home_my);
        assertEquals(home.getString(R.string.my_login_or_register), text(home, R.id.tv_my_name));
        // When logged out, the address row and the unpaid badge are hidden, and tapping the name
        // opens password login.
        assertEquals(View.GONE, home.findViewById(R.id.rl_my_location).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_my_pay_num).getVisibility());
        click(home, R.id.tv_my_name);
        assertEquals(LoginByPasswordActivity.class.getName(), nextStarted());
    }

    @Test
    public void loggedInShowsTheUserAndOrderCountsAndItsRowsOpenTheirPages() {
        int user = login().getId();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.rb_home_my);
        assertEquals(MOBILE, text(home, R.id.tv_my_name));
        // The counters read unpaid, to send, to receive and after sale, and this account starts at
        // 1, 2, 2 and 1.
        assertEquals("1 2 2 1", text(home, R.id.tv_my_pay_num) + " " + text(home, R.id.tv_my_send_num) + " "
                + text(home, R.id.tv_my_receive_num) + " " + text(home, R.id.tv_my_sale_num));

        // Confirming one order on the server and then pulling to refresh drops the to-receive
        // count from 2 to 1.
        RetrofitAppClient.getInstance().confirmOrder("SO2026000005").blockingFirst();
        ((SmartRefreshLayout) home.findViewById(R.id.refresh_user_info)).autoRefresh();
        idle();
        assertEquals("1", text(home, R.id.tv_my_receive_num));

        int[] rows = {R.id.rl_my_order, R.id.rl_my_pay, R.id.rl_my_send, R.id.rl_my_receive, R.id.rl_my_sale};
        // Each order row opens the order pages at its matching tab, and the after-sale row maps to
        // tab 6, not 4.
        int[] tabs = {0, 1, 2, 3, 6};
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            Intent orders = opened();
            assertEquals(MyOrderPageActivity.class.getName(), orders.getComponent().getClassName());
            assertEquals(tabs[i], orders.getIntExtra("mCurrentItem", -1));
        }
        click(home, R.id.rl_my_location);
        // The address row starts the list for a result and marks it as opened from the user
        // center.
        Intent addresses = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LocationListActivity.class.getName(), addresses.getComponent().getClassName());
        assertTrue(addresses.getBooleanExtra("isFormUserCenter", false));
        click(home, R.id.rl_my_about);
        assertEquals(AboutActivity.class.getName(), nextStarted());
        click(home, R.id.rl_my_setting);
        assertEquals(MySettingActivity.class.getName(), nextStarted());
        click(home, R.id.rl_my_contract);
        // The contact row opens the dialer with a tel URI instead of placing a call.
        Intent dial = opened();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55501234", dial.getDataString());
        assertEquals(user, UserInfoHelper.getUserId(home));
    }

    @Test
    public void logoutIsConfirmedAndTheMyTabShowsItLoggedOut() {
        login();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        click(home.get(), R.id.rb_home_my);
        MySettingActivity setting = open("/app/my/setting");
        // Home is paused and stopped while settings is in front, then restarted and resumed after
        // logout. On its return the my tab shows the logged-out header and hides the settings row.
        home.pause().stop();
        // Logout asks for confirmation in the confirm fragment, and its sure button clears the
        // login.
        click(setting, R.id.tv_setting_logout);
        ((DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("confirm")).getView()
                .findViewById(R.id.tv_dialog_sure).performClick();
        assertFalse(UserInfoHelper.isLogin(setting));
        assertTrue(setting.isFinishing());
        home.restart().resume();
        idle();
        assertEquals(home.get().getString(R.string.my_login_or_register), text(home.get(), R.id.tv_my_name));
        assertEquals(View.GONE, home.get().findViewById(R.id.rl_my_setting).getVisibility());
    }
}
