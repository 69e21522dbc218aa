/*
 * Asks the system for whichever permissions in a given list are not yet granted. It returns true
 * only when every permission is already held. requestPermission stores the list in the static
 * permissions field, and isNecessaryPermissionNotGranted then reads that field. The two must
 * therefore run in that order, and all callers share one list. The answer to the system dialog
 * arrives later in the activity's permission-result callback, tagged with
 * PERMISSION_NECESSARY_REQUEST_CODE.
 */
package com.obnolix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    public static final int PERMISSION_NECESSARY_REQUEST_CODE = 0x000303;

    /**
     * Overwritten on each requestPermission call and read by the private check. A null list makes
     * the loop there throw.
     */
    public static List<String> permissions;
    /**
     * 申请权限
     */
    public static boolean requestPermission(final Activity activity, final List<String> permissionslist) {
        permissions = permissionslist;
        List<String> unGrantedPermissionsList = isNecessaryPermissionNotGranted(activity);
        String[] unGrantedPermissions = unGrantedPermissionsList.toArray(new String[unGrantedPermissionsList.size()]);
        // An empty input list yields no ungranted entries, so the method returns true without
        // showing a dialog.
        if (unGrantedPermissionsList.size() > 0) {
            ActivityCompat.requestPermissions(activity, unGrantedPermissions, PERMISSION_NECESSARY_REQUEST_CODE);
            // false means a request is now pending, not that it was refused.
            return false;
        }
        return true;
    }

    /**
     * 判断是否存在没有授权的权限
     */
    private static List<String> isNecessaryPermissionNotGranted(Context context) {
        List<String> tempUnGrantedPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                tempUnGrantedPermissionList.add(permission);
            }
        }
        return tempUnGrantedPermissionList;
    }


}
