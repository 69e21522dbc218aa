/*
 * Startup wiring for the process. onCreate stores the context that getContext returns, and
 * getContext returns null until then. Lifecycle callbacks keep ActivityStackManager's list
 * matching the activities between creation and destruction. The broadcast receiver turns an
 * ACTION_FINISH_ALL intent into a finishAll call on that list.
 */
package com.obnolix.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.obnolix.common.manager.ActivityStackManager;

/**
 * Application base: holds the application context, keeps ActivityStackManager in step with the
 * activity lifecycle, and finishes every open activity on FINISH_ALL_ACTIVITY_BROADCAST.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static final String ACTION_FINISH_ALL = "android.intent.action.FINISH_ALL_ACTIVITY_BROADCAST";

    private static Context mContext;

    private BroadcastReceiver finishAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ActivityStackManager.getInstance().finishAll();
        }
    };

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so code that runs after onCreate can reach a context through getContext.
        mContext = getApplicationContext();
        registerActivityLifecycleCallbacks(this);
        // Registered for the life of the process. Each matching broadcast finishes whatever
        // ActivityStackManager holds at that moment.
        registerReceiver(finishAllReceiver, new IntentFilter(ACTION_FINISH_ALL));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStackManager.getInstance().push(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStackManager.getInstance().remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
