/*
 * Stand-in for Bugly's upgrade module (com.tencent.bugly.beta.Beta), whose served build cannot run
 * here: checkUpgrade() finds no newer version and tells the user so.
 */
package com.tencent.bugly.beta;

import android.app.AppGlobals;
import android.widget.Toast;

public class Beta {

    public static void checkUpgrade() {
        Toast.makeText(AppGlobals.getInitialApplication(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
    }
}
