/*
 * Checks UserInfoHelper's login and logout state and SearchHistoryHelper's list against the
 * Robolectric application context, which every call shares so that each write is read back.
 */
package com.mibedex.shoper.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.mibedex.shoper.AppTestCase;
import com.mibedex.shoper.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HelperTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginNeedsTheFlagAndAUserIdAndLogoutClearsBoth() {
        assertFalse(UserInfoHelper.isLogin(context));
        UserInfoBean user = new Gson().fromJson("{\"id\":7,\"mobile\":\"13800000000\",\"unpaidCount\":3}", UserInfoBean.class);
        UserInfoHelper.saveUserInfo(context, user);
        // Saving the user alone does not log in; isLogin also needs the flag that setUserIsLogin
        // sets.
        assertFalse(UserInfoHelper.isLogin(context));
        UserInfoHelper.setUserIsLogin(context, true);
        assertTrue(UserInfoHelper.isLogin(context));
        // The unpaid count comes from the saved bean's unpaidCount, which is 3 in the JSON above.
        assertEquals(3, UserInfoHelper.getNoPayOrderNum(context));
        UserInfoHelper.setUserLastLocation(context, "{\"id\":1}");

        // logOut must clear the flag, the user, the unpaid count and the last location together;
        // afterwards the getters fall back to 0 and "".
        UserInfoHelper.logOut(context);
        assertFalse(UserInfoHelper.isLogin(context));
        assertEquals(0, UserInfoHelper.getUserId(context));
        assertEquals(0, UserInfoHelper.getNoPayOrderNum(context));
        assertEquals("", UserInfoHelper.getUserLastLocation(context));
    }

    @Test
    public void searchHistoryKeepsTwentyQueriesNewestFirstWithoutRepeats() {
        // 21 queries go into a list capped at 20, so q1, the oldest, is dropped, q21 is at index 0
        // and q2 is at index 19.
        for (int i = 1; i <= 21; i++) {
            SearchHistoryHelper.addSearchHistory(context, "q" + i);
        }
        List<String> history = SearchHistoryHelper.getSearchHistory(context);
        assertEquals(20, history.size());
        assertEquals("q21", history.get(0));
        assertEquals("q2", history.get(19));

        // Adding q10 again moves it to the front instead of adding a duplicate, so the size stays
        // 20.
        SearchHistoryHelper.addSearchHistory(context, "q10");
        assertEquals(Arrays.asList("q10", "q21", "q20"), SearchHistoryHelper.getSearchHistory(context).subList(0, 3));
        assertEquals(20, SearchHistoryHelper.getSearchHistory(context).size());
        SearchHistoryHelper.removeSearchHistory(context, "q21");
        // The order was q10, q21, q20, so removing q21 moves q20 up to index 1.
        assertEquals("q20", SearchHistoryHelper.getSearchHistory(context).get(1));
        SearchHistoryHelper.removeAllSearchHistory(context);
        assertTrue(SearchHistoryHelper.getSearchHistory(context).isEmpty());
    }
}
