/*
 * The view-side contract that presenters call on. BaseBiz gathers page-state layouts, the loading
 * dialog, toasts and finish into one interface, so a presenter can drive any screen that
 * implements it.
 */
package com.obnolix.common.base.inter;

public interface IView {

    /**
     * What every screen offers its presenter: page states, the loading dialog and toasts.
     */
    interface BaseBiz {
        void showSuccess();

        void showFail();

        void showPrompt(String info);

        void showErrorPrompt(String info);

        void showNetErrorLayout(boolean isShow);

        void showEmptyLayout(boolean isShow);

        void showEmptyLayout(boolean isShow, String msg);

        void showErrorLayout(boolean isShow, String msg);

        void showLoadingLayout(boolean isShow);

        void showLoading();

        void dismissLoading();

        void showShortToast(String info);

        void showErrorToast(String info);

        void showRightToast(String info);

        void showWarningToast(String info);

        void showLongToast(String info);

        void finish();
    }
}
