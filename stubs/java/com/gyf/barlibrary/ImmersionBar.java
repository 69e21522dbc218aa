/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which no package registry serves: it sets
 * the colours of the status and navigation bars, the dark status-bar text, fitsSystemWindows and
 * the keyboard resize mode on an activity's window.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one bar per activity in a static map from with() until destroy(); the setters only record
 * a colour resource or flag (status bar transparent and navigation bar black until set). init()
 * applies them to the window, the decor view's light-status-bar flag and the content view's first
 * child, so fitsSystemWindows reaches the layout only once content is set.
 */
public class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new HashMap<>();
    private final Activity activity;
    private int statusBarColor = android.R.color.transparent;
    private int navigationBarColor = android.R.color.black;
    private boolean statusBarDarkFont;
    private boolean keyboardEnable;
    private boolean fitsSystemWindows;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * One bar per activity, kept until destroy().
     */
    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        statusBarColor = statusBarColorRes;
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        navigationBarColor = navigationBarColorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        statusBarDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColor));
        window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColor));
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        if (statusBarDarkFont) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    public void destroy() {
        BARS.remove(activity);
    }
}
