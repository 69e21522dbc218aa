/*
 * Holds a static helper that opens this app's details screen in the system settings.
 */
package com.mibedex.shoper.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class Miscellaneous {

    /**
     * Opens this app's page in the system settings.
     */
    public static void startApplicationInfoPage(Activity activity) {
        // The settings action expects a package: URI naming the app. The null third part leaves
        // the URI without a fragment.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
