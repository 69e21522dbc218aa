/*
 * Fragment base whose onCreateView inflates getLayoutID() without attaching it to the container,
 * then hands the root to initView. Only after that does it ask for a loading target, so the target
 * may be a view bound in initView. The toggles swap that target for a state view, and passing
 * false restores it. If no target was given, every toggle throws. One LoadingDialog is created
 * lazily and shown through the child fragment manager.
 */
package com.obnolix.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnolix.common.weight.LoadingDialog;
import com.obnolix.common.weight.loading.VaryViewHelperController;

/**
 * Inflates the layout, runs initView, then puts the loading controller over
 * getLoadingTargetView(); the page-state toggles work as in CommonBaseActivity.
 */
public abstract class CommonBaseFragment extends Fragment {
    private LoadingDialog loadingDialog;
    private VaryViewHelperController mVaryViewHelperController;

    protected abstract int getLayoutID();

    protected abstract void initView(View rootview);

    protected void initData() {
    }

    public View getLoadingTargetView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutID(), container, false);
        initView(rootView);
        // Null leaves the controller unset. Returning a view here is what makes the toggle methods
        // usable.
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        return rootView;
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        // The dialog's own flag stops a second copy from being added when showLoading is called
        // twice before dismissLoading.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(getChildFragmentManager());
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private VaryViewHelperController controller() {
        if (mVaryViewHelperController == null) {
            // Reached when getLoadingTargetView returned null at view creation; any toggle then
            // fails here.
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        return mVaryViewHelperController;
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        if (toggle) {
            controller().showLoading(msg);
        } else {
            controller().restore();
        }
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (toggle) {
            controller().showEmpty(msg, onClickListener);
        } else {
            controller().restore();
        }
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (toggle) {
            controller().showError(msg, onClickListener);
        } else {
            controller().restore();
        }
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        if (toggle) {
            controller().showNetworkError(onClickListener);
        } else {
            controller().restore();
        }
    }
}
