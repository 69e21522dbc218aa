/*
 * Shows the splash layout for one second, then opens the introduction page on first launch or the
 * main page otherwise, and finishes. timeCount posts that delayed jump on the handler, and
 * onDestroy clears it. A denied permission result shows a dialog that can send the user to the
 * app's system settings page. On return, onResume checks the permission again before starting the
 * timer.
 */
package com.mibedex.shoper.ui.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.mibedex.shoper.R;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.dialog.ConfirmDialog;
import com.mibedex.shoper.utils.Miscellaneous;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.base.inter.Presenter;
import com.obnolix.common.utils.PermissionUtil;
import com.obnolix.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    /**
     * Created on the thread that builds the activity, so the posted jump runs on that thread after
     * the delay.
     */
    private Handler handler = new Handler();
    /**
     * Set only when the user agrees to open the settings page, so the first onResume after launch
     * does not check the permission.
     */
    private boolean isJumpApplicationInfo = false;

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initView() {
        timeCount();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isJumpApplicationInfo) {
            checkPermission();
            // Cleared so that each trip to the settings page leads to one check only.
            isJumpApplicationInfo = false;
        }
    }


    private void checkPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        // When requestPermission returns true, the timer starts at once; otherwise nothing starts
        // here.
        if (PermissionUtil.requestPermission(this, permissions)) {
            timeCount();
        }
    }

    private void timeCount() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Defaults to true when the key was never stored, so a fresh install goes to the
                // introduction page.
                boolean isFirstOpen = (boolean) PreferenceUtils.getParam(SplashActivity.this, "is_first_open", true);
                if (isFirstOpen) {
                    ARouterHelper.openPage(IARouterConst.PATH_INTRODUCTION);
                } else {
                    ARouterHelper.openPage(IARouterConst.PATH_MAIN_PAGE);
                }
                finish();
            }
        }, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PERMISSION_NECESSARY_REQUEST_CODE is checked for denials. Any other code falls
        // straight through to timeCount.
        if (requestCode == PermissionUtil.PERMISSION_NECESSARY_REQUEST_CODE) {
            int arraySize = permissions.length;
            for (int i = 0; i < arraySize; i++) {
                // Guards against a grantResults array shorter than permissions. Entries without a
                // result are skipped, so an empty grantResults goes straight on to timeCount.
                if (grantResults.length > i) {
                    // The first denied entry shows the dialog and returns, so the timer does not
                    // start. For example, permissions [READ_PHONE_STATE] with grantResults
                    // [PERMISSION_DENIED] stops here.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.pay_order_leave_rec_title), getString(R.string.pay_order_leave_rec_message));
                        dialog.setConfirmClickListener(new ConfirmDialog.ConfirmClickListener() {
                            @Override
                            public void onSureClick() {
                                isJumpApplicationInfo = true;
                                Miscellaneous.startApplicationInfoPage(SplashActivity.this);
                            }

                            @Override
                            public void onCancelClick() {
                                // Cancelling closes the splash without opening any page.
                                finish();
                            }
                        });
                        dialog.show(getSupportFragmentManager());
                        return;
                    }
                }
            }
        }
         timeCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed before its delay opens nothing.
        handler.removeCallbacksAndMessages(null);
    }
}
