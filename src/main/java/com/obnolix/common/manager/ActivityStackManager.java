/*
 * Process-wide single list that BaseApplication appends each created activity to and removes each
 * destroyed one from. finishAll asks every activity listed at that moment to finish.
 */
package com.obnolix.common.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are open, oldest first.
 */
public class ActivityStackManager {

    private static final ActivityStackManager instance = new ActivityStackManager();

    private final List<Activity> mActivityStack = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        mActivityStack.add(activity);
    }

    public void remove(Activity activity) {
        mActivityStack.remove(activity);
    }

    public int stackSize() {
        return mActivityStack.size();
    }

    public void finishAll() {
        // Loops over a copy, so any removal that finishing triggers cannot change the list during
        // the loop.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            activity.finish();
        }
    }
}
