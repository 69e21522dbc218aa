/*
 * Converts dp to pixels and rewrites an activity's display metrics to fit a design width.
 */
package com.obnolix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to
        // 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Sets the density so that the screen's width is designWidthDp dp wide.
     */
    public static void adaptScreen4VerticalSlide(Activity activity, int designWidthDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // For example, 1080 px wide with designWidthDp 360 gives density 3, so 360 dp spans the
        // full width.
        metrics.density = metrics.widthPixels / (float) designWidthDp;
        metrics.scaledDensity = metrics.density;
        // Keeps densityDpi in line with density: 160 × 3 = 480.
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * metrics.density);
    }
}
