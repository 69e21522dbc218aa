/*
 * Reads the data URI of the intent that started it, logs the URI's last path segment and its name
 * query parameter, then closes itself. Both branches of the stack-size test call finish, so the
 * activity never stays on screen. The jumpToPage helper would forward the same intent to another
 * activity.
 */
package com.obnolix.common.filter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.obnolix.common.manager.ActivityStackManager;

/**
 * desc: 自定拦截地址
 */
public class SchemeFilterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Appending an empty string turns a null segment or parameter into the text null, so Log.e
        // is never handed a null message.
        Log.e("Scheme", uri.getLastPathSegment() + "");
        Log.e("Scheme", uri.getQueryParameter("name") + "");
        if (ActivityStackManager.getInstance().stackSize() > 1)
            finish();
        else
            finish();
    }

    /**
     * Reuses the incoming intent, so its data URI and extras carry over to targetPage. When
     * newStack is true, setFlags replaces every existing flag with FLAG_ACTIVITY_NEW_TASK.
     */
    private void jumpToPage(Class targetPage, boolean newStack) {
        Intent intent = getIntent();
        intent.setClass(this, targetPage);
        if (newStack)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
