/*
 * Robolectric tests of app start-up and of the home screen's tabs. On a first run the splash
 * screen hands over to the guide, and once the guide is finished the splash goes straight to home.
 * The four tab buttons on home drive its pager, and the back key either returns to the first tab
 * or shows the exit toast. The first test calls launch twice, so finishing the guide must be
 * remembered between the two launches.
 */
package com.mibedex.shoper.ui.home;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.mibedex.shoper.AppTestCase;
import com.mibedex.shoper.R;
import com.mibedex.shoper.ui.login.IntroductionPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    private static <T extends Activity> T launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper by one second so the splash screen's timed hand-off runs before
        // next() reads the activity it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next();
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageOpensHomeAndIsRemembered() {
        IntroductionPageActivity guide = launch();
        ViewPager pages = guide.findViewById(R.id.vp_introduction);
        // Tapping a page other than the last one starts nothing.
        pages.getChildAt(0).performClick();
        assertEquals(null, nextStarted());

        // On the third and last page, the tap finishes the guide and opens home with the home tab
        // selected.
        pages.setCurrentItem(2);
        pages.getChildAt(0).performClick();
        assertTrue(guide.isFinishing());
        HomeActivity home = next();
        assertTrue(home.findViewById(R.id.rb_home_main).isSelected());

        // A second launch skips the guide, which shows that finishing it was stored.
        assertTrue(launch() instanceof HomeActivity);
    }

    @Test
    public void homeTabsSwitchByTheirButtonsAndBackReturnsHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pages = home.findViewById(R.id.sp_main_content);
        int[] buttons = {R.id.rb_home_main, R.id.rb_home_category, R.id.rb_home_order, R.id.rb_home_my};
        // Tabs are visited from last to first so that each click moves the pager. After each click
        // exactly the matching button must be selected.
        for (int tab = 3; tab >= 0; tab--) {
            click(home, buttons[tab]);
            assertEquals(tab, pages.getCurrentItem());
            for (int other = 0; other < 4; other++) {
                assertEquals(other == tab, home.findViewById(buttons[other]).isSelected());
            }
        }
        click(home, R.id.rb_home_order);
        // Back on any tab but the first is consumed and returns to tab 0. Back on tab 0 shows the
        // exit toast instead.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, pages.getCurrentItem());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.home_exit_app), toast());
    }
}
