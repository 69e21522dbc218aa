/*
 * Base activity that runs a fixed setup order in onCreate and offers a loading dialog, toasts, and
 * switchable loading, empty, error and network-error layouts. The layouts go through a
 * VaryViewHelperController that exists only when getLoadingTargetView returns a view, and each
 * toggle throws IllegalArgumentException otherwise. Touches, back presses and finish each try to
 * hide the soft keyboard first.
 */
package com.obnolix.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.obnolix.common.R;
import com.obnolix.common.utils.CommonStringUtils;
import com.obnolix.common.utils.KeyboardUtils;
import com.obnolix.common.utils.ScreenUtils;
import com.obnolix.common.utils.ToastUtils;
import com.obnolix.common.utils.ToolBarHelper;
import com.obnolix.common.weight.LoadingDialog;
import com.obnolix.common.weight.loading.VaryViewHelperController;

public abstract class CommonBaseActivity extends AppCompatActivity implements ToolBarHelper.ToolBarListener {
    protected final boolean isToastDefault = true;
    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private LoadingDialog loadingDialog;
    public Toolbar toolbar;
    /**
     * Set once in onCreate, and stays null when getLoadingTargetView returns null.
     */
    private VaryViewHelperController mVaryViewHelperController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calledBeforeAddingContent();
        setContentView(getLayoutId());//设置layout
        // Looked up after setContentView so the view exists; left null if the layout has no view
        // with that id.
        toolbar = findViewById(R.id.toolbar);
        initScreen();//初始化屏幕适配
        initImmersionBar();
        initView();
        initTitleBar();//初始化标题栏
        //获取需要显示loading层的view
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        // Runs last, after the controller exists, so initData can already show the loading layout.
        initData();//子类实现

    }

    /***
     * 在{@link #setContentView(int)} 调用之前回调
     */
    public void calledBeforeAddingContent() {
    }

    public void initScreen() {
        ScreenUtils.adaptScreen4VerticalSlide(this, 360);
    }

    /**
     * 初始化沉浸式
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * The default null leaves no controller, so subclasses using any layout toggle must override
     * this.
     */
    public View getLoadingTargetView() {
        return null;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initTitleBar();

    protected abstract void initData();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no view consumed, so tapping empty space
        // hides the keyboard.
        KeyboardUtils.tryHideKeyboard(this);
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.tryHideKeyboard(this);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        KeyboardUtils.tryHideKeyboard(this);
        super.finish();
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        // Clears whatever title the passed toolbar has before handing it to AppCompat.
        toolbar.setTitle("");
        super.setSupportActionBar(toolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in initImmersionBar.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onLeftClick() {
        // The toolbar's left button closes the activity, which also hides the keyboard through
        // finish.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        // The isShowing check keeps a second call from showing the same dialog again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(getSupportFragmentManager());
        }
    }

    public void dismissLoading() {
        // Does nothing when showLoading was never called or the dialog is already gone.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showShortToast(String info)
    {
        // Info that CommonStringUtils.isEmpty rejects shows no toast; normal and error toasts use
        // the short duration.
        if(!CommonStringUtils.isEmpty(info))
        {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_nomal, null);
            TextView toastView = (TextView) view.findViewById(R.id.tv_toast_nomal);
            toastView.setText(info);
            ToastUtils.showShort(info,this);
        }
    }

    public void showErrorToast(String info)
    {
        if(!CommonStringUtils.isEmpty(info))
        {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_error, null);
            TextView toastView = (TextView) view.findViewById(R.id.tv_toast_error);
            toastView.setText(info);
            ToastUtils.showShort(info,this);
        }
    }

    public void showRightToast(String info)
    {
        if(!CommonStringUtils.isEmpty(info))
        {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_right, null);
            TextView toastView = (TextView) view.findViewById(R.id.tv_toast_right);
            toastView.setText(info);
            // Right and warning toasts use the long duration.
            ToastUtils.showLong(info,this);
        }
    }

    public void showWarningToast(String info)
    {
        if(!CommonStringUtils.isEmpty(info))
        {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_warning, null);
            TextView toastView = (TextView) view.findViewById(R.id.tv_toast_warning);
            toastView.setText(info);
            ToastUtils.showLong(info,this);
        }
    }

    public void showLongToast(String info)
    {
        if(!CommonStringUtils.isEmpty(info))
        {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_nomal, null);
            TextView toastView = (TextView) view.findViewById(R.id.tv_toast_nomal);
            toastView.setText(info);
            ToastUtils.showLong(info,this);
        }
    }



    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };

    /**
     * loading层显示和恢复
     */
    protected void toggleShowLoading(boolean toggle, String msg)
    {
        // False calls restore whichever state is showing; the empty, error and network-error
        // toggles follow the same pattern.
        if (mVaryViewHelperController != null)
        {
            if (toggle)
            {
                mVaryViewHelperController.showLoading(msg);
            }
            else
            {
                mVaryViewHelperController.restore();
            }
        }
        else
        {
            // Throws rather than ignoring the call, so with the default getLoadingTargetView,
            // showLoadingLayout(true) in BaseActivity fails at once.
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    /**
     * 显示没有数据布局
     */
    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener)
    {
        if (mVaryViewHelperController != null)
        {
            if (toggle) {
                // The listener is passed through; BaseActivity passes null for the empty layout.
                mVaryViewHelperController.showEmpty(msg, onClickListener);
            } else {
                mVaryViewHelperController.restore();
            }
        }
        else
        {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener)
    {
        if (mVaryViewHelperController != null)
        {
            if (toggle)
            {
                // BaseActivity passes its reloadClickListener here, so the error layout offers a
                // retry.
                mVaryViewHelperController.showError(msg, onClickListener);
            }
            else
            {
                mVaryViewHelperController.restore();
            }
        }
        else
        {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener)
    {
        if (mVaryViewHelperController != null)
        {
            if (toggle)
            {
                // This state takes no message, only an optional listener.
                mVaryViewHelperController.showNetworkError(onClickListener);
            }
            else
            {
                mVaryViewHelperController.restore();
            }
        }
        else
        {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }


}
