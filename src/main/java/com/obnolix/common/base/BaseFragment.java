/*
 * Fragment counterpart of BaseActivity, except that the presenter follows the view rather than
 * resume and pause. It is created in onCreateView, registered in onViewCreated, and unregistered
 * then detached in onDestroyView, so each recreated view gets a new presenter. Toast methods
 * inflate one of four custom layouts, fill its text view and hand the whole view to ToastUtils.
 * The layout methods delegate to the inherited toggle methods.
 */
package com.obnolix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnolix.common.R;
import com.obnolix.common.base.inter.IView;
import com.obnolix.common.utils.ToastUtils;

public abstract class BaseFragment<P extends BasePresenter> extends CommonBaseFragment implements IView.BaseBiz {

    /**
     * Taken from BaseApplication.getContext() in onCreate, not from the host activity, and null
     * until onCreate runs.
     */
    protected Context mContext;

    protected P mBasePresenter;

    /**
     * Only reruns initData; unlike the activity version, it does not hide the error layout first.
     */
    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = BaseApplication.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 在super之前创建presenter
        mBasePresenter = createPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with unRegister in onDestroyView, so a fragment that is only hidden or paused
        // stays registered, since onResume, onHiddenChanged and setUserVisibleHint do not touch
        // the presenter.
        if(mBasePresenter!=null){
            mBasePresenter.register();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Covers createPresenter returning null; the presenter is unregistered before it is
        // detached.
        if (mBasePresenter != null) {
            mBasePresenter.unRegister();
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

    @Override
    public void showShortToast(String info) {
        // Inflated with no parent, given info as is with no empty check, then shown with the short
        // duration.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_nomal, null);
        TextView toastView = (TextView) view.findViewById(R.id.tv_toast_nomal);
        toastView.setText(info);
        ToastUtils.showShort(view, getActivity());
    }

    @Override
    public void showErrorToast(String info) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_error, null);
        TextView toastView = (TextView) view.findViewById(R.id.tv_toast_error);
        toastView.setText(info);
        ToastUtils.showShort(view, getActivity());
    }

    @Override
    public void showRightToast(String info) {
        // Short duration here, whereas CommonBaseActivity.showRightToast uses the long one.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_right, null);
        TextView toastView = (TextView) view.findViewById(R.id.tv_toast_right);
        toastView.setText(info);
        ToastUtils.showShort(view, getActivity());
    }

    @Override
    public void showWarningToast(String info) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_warning, null);
        TextView toastView = (TextView) view.findViewById(R.id.tv_toast_warning);
        toastView.setText(info);
        ToastUtils.showShort(view, getActivity());
    }

    @Override
    public void showLongToast(String info) {
        // Reuses the normal toast layout; only the duration differs from showShortToast.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_nomal, null);
        TextView toastView = (TextView) view.findViewById(R.id.tv_toast_nomal);
        toastView.setText(info);
        ToastUtils.showLong(view, getActivity());
    }

    /**
     * Passes no click listener, so only the error layout gets a reload action.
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
