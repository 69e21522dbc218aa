/*
 * Moves chosen views up and hides others while the soft keyboard is open, then reverses both when
 * it closes. Subclasses supply the two view lists, and a SoftKeyboardManager on the root view,
 * created as starting closed, calls back here on each change. Both lists are fetched again on
 * every event, so they may differ between calls.
 */
package com.mibedex.shoper.weight.softkeyboard;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.obnolix.common.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * Activity页面上辅助软键盘帮助类
 *
 */

public abstract class LaunchKeyboardShowHelper implements SoftKeyboardManager.ISofyKeyboardStateListener {

    private SoftKeyboardManager softManager;

    public LaunchKeyboardShowHelper(View rootView) {
        softManager = new SoftKeyboardManager(rootView, false);
        softManager.addSoftKeyboardStateListener(this);
    }

    public abstract ArrayList<View> getMoveUpView();

    public abstract ArrayList<View> getShowOrNoView();

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        ArrayList<View> moveUpView = getMoveUpView();
        ArrayList<View> showOrNoView = getShowOrNoView();
        if (moveUpView != null) {
            for (View v : moveUpView) {
                // The shift target is 200 px for a plain view, or the top of the first child for a
                // ViewGroup, minus 70 dp. For example, a top of 500 px with 70 dp equal to 210 px
                // moves the view up 290 px.
                float hight = 200;
                Context mContext = v.getContext();//v可能是LinearLayout
                int h = ScreenUtils.dp2px(mContext, 70);
                if (v instanceof ViewGroup) {
                    hight = ((ViewGroup) v).getChildAt(0).getTop();//v是下一级View的top
                }
                hight -= h;
                ViewCompat.animate(v).translationY(-(hight)).setDuration(200).start();// 移动View
            }
        }
        if (showOrNoView != null) {
            for (View v : showOrNoView) {
                v.setVisibility(View.GONE);//隐藏
            }
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        ArrayList<View> moveUpView = getMoveUpView();
        ArrayList<View> showOrNoView = getShowOrNoView();
        if (moveUpView != null) {
            for (View v : moveUpView) {
                // Translation is reset to 0 rather than reversed, so this works however far the
                // view was moved.
                ViewCompat.animate(v).translationY(0).setDuration(200).start();//还原View位置
            }
        }
        if (showOrNoView != null) {
            for (View v : showOrNoView) {
                v.setVisibility(View.VISIBLE);//显示
            }
        }
    }
}
