/*
 * Detects the soft keyboard opening and closing on a root view. On every global layout it compares
 * the root height with the visible window frame and tells registered listeners once per change.
 * Only the boolean constructor registers this object as a layout listener on the view tree.
 */
package com.mibedex.shoper.weight.softkeyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * SoftKeyboardManager 用于探测是否弹出键盘
 */
public class SoftKeyboardManager implements ViewTreeObserver.OnGlobalLayoutListener {

    private View activityRootView = null;
    private int lastSoftKeyboardHeightInPx = 0;
    /**
     * Events fire only when this flag flips, so repeated layouts with the keyboard up send one
     * open event.
     */
    private boolean isSoftKeyboardOpened = false;
    private ArrayList<ISofyKeyboardStateListener> listeners = null;


    public SoftKeyboardManager(View activityRootView, int softKeyboardHeightInPx) {
        listeners = new ArrayList<ISofyKeyboardStateListener>();
        this.activityRootView = activityRootView;
        this.lastSoftKeyboardHeightInPx = softKeyboardHeightInPx;
    }

    public SoftKeyboardManager(View activityRootView, boolean isSoftKeyboardShown) {
        listeners = new ArrayList<ISofyKeyboardStateListener>();
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardShown;
        this.activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final int defaultKeyboardHeightInPx = 200;
        // r will be populated with the coordinates of your view that area still visible.
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);

        // This is the hidden height: a root of 2000 px with a visible frame from 0 to 1200 gives
        // 800, which is above 200, so the keyboard counts as open.
        final int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        if (!isSoftKeyboardOpened && heightDiff > defaultKeyboardHeightInPx) { // if more than 200 px, it's probably a keyboard...
            isSoftKeyboardOpened = true;
            notifyOnSoftKeyboardOpened(heightDiff);
        } else if (isSoftKeyboardOpened && heightDiff < defaultKeyboardHeightInPx) {
            isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
    }

    /**
     * 增加监听
     * @param listener
     */
    void addSoftKeyboardStateListener(ISofyKeyboardStateListener listener) {
        // Duplicates are allowed, and each copy receives every event.
        listeners.add(listener);
    }

    /**
     * 键盘弹出
     *
     * @param keyboardHeightInPx
     */
    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;
        for (ISofyKeyboardStateListener listener : listeners) {
            // Null entries in the list are skipped.
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    /**
     * 键盘关闭
     */
    private void notifyOnSoftKeyboardClosed() {
        for (ISofyKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    interface ISofyKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
