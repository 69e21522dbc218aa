/*
 * Ties a presenter's lifecycle to the activity and maps the IView.BaseBiz layout calls onto the
 * loading, empty, error and network-error toggles of CommonBaseActivity. The presenter is
 * registered on resume, unregistered on pause and detached on destroy, and each of these calls is
 * skipped when createPresenter returned null.
 */
package com.obnolix.common.base;

import android.os.Bundle;
import android.view.View;

import com.obnolix.common.base.inter.IView;
import com.obnolix.common.base.inter.Presenter;

public abstract class BaseActivity<P extends Presenter> extends CommonBaseActivity implements IView.BaseBiz {

    protected P mBasePresenter;

    /**
     * Hides the error layout before calling initData again, so a retry starts from the normal
     * content view.
     */
    public View.OnClickListener reloadClickListener = new View.OnClickListener() {       @Override       public void onClick(View v) {
            showErrorLayout(false,"");
            initData();      }   };

    /**
     * 在各Activity中去实现P的子类
     */
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because the parent's onCreate calls initView and
        // initData, which may already use the presenter.
        mBasePresenter=createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBasePresenter!=null){
            mBasePresenter.register();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBasePresenter!=null){
            mBasePresenter.unRegister();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBasePresenter!=null){
            mBasePresenter.detachView();
        }
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFail() {

    }

    @Override
    public void showPrompt(String info) {

    }

    @Override
    public void showErrorPrompt(String info) {

    }

    /**
     * These layout methods throw IllegalArgumentException unless getLoadingTargetView returned a
     * view during onCreate.
     */
    @Override
    public void showNetErrorLayout(boolean isShow)
    {
        toggleNetworkError(isShow, null);
    }

    @Override
    public void showEmptyLayout(boolean isShow) {
        toggleShowEmpty(isShow, null, null);
    }

    @Override
    public void showEmptyLayout(boolean isShow, String msg) {
        toggleShowEmpty(isShow, msg, null);
    }

    @Override
    public void showErrorLayout(boolean isShow, String msg) {
        toggleShowError(isShow,msg,reloadClickListener);
    }

    @Override
    public void showLoadingLayout(boolean isShow) {
        toggleShowLoading(isShow, null);
    }
}
