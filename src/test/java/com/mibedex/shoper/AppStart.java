package com.mibedex.shoper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.mibedex.shoper.ui.home.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, against the shop server that -Dshop.api.url names:
 * YxApplication from the manifest, then SplashActivity, following the screens it opens and printing
 * each with its visible texts. On the guide it taps the last page, as a person leaving it does,
 * then starts the app a second time. Not a test: run it with -Dtest=AppStart (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        for (int launch = 1; launch <= 2; launch++) {
            System.out.println("== launch " + launch);
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            while (activity != null) {
                settle();
                System.out.println("-- screen " + activity.getClass().getSimpleName() + ": "
                        + AppTestCase.texts(activity.getWindow().getDecorView()));
                ViewPager guide = activity.findViewById(R.id.vp_introduction);
                if (guide != null) {
                    guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                    guide.getChildAt(0).performClick();
                }
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                activity = next == null ? null : (Activity) Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
    }

    /** Lets timers run and the server's answers arrive. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
