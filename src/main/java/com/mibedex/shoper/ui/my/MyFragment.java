/*
 * Shows the profile tab: avatar, name or a login prompt, badge counts for four order states, and
 * entries to orders, addresses, about, settings and a service call. Data moves one way.
 * getUserInfo asks MyPresenter, which holds this fragment as its PersonalView, to fetch user info.
 * On success the bean is stored through UserInfoHelper, and updateUserInfoUI then reads everything
 * back from UserInfoHelper rather than from the bean. A fetch runs on resume, on first visibility
 * and on pull-to-refresh; later visibility only redraws from stored data.
 */
package com.mibedex.shoper.ui.my;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.UserInfoBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.my.presenter.MyPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obnolix.common.base.BaseLazyFragment;
import com.obnolix.common.utils.CommonUtils;
import com.obnolix.common.utils.ToastUtils;

public class MyFragment extends BaseLazyFragment<MyPresenter> implements AppView.PersonalView<UserInfoBean>, View.OnClickListener{

    /**
     * Pull-to-refresh container. Every fetch path, whether skipped, successful or failed, ends in
     * finishRefresh so the spinner always stops.
     */
    private SmartRefreshLayout refreshUserInfo;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvPayNum;
    private TextView tvSendNum;
    private TextView tvReceiveNum;
    private TextView tvSaleNum;
    /**
     * Unlike the other rows, these two are kept as fields because updateUserInfoUI shows them only
     * when logged in.
     */
    private RelativeLayout rlLocation;
    private RelativeLayout rlSetting;

    @Override
    protected MyPresenter createPresenter() {
        // The fragment passes itself as the view, so results come back through getUserInfoSuccess
        // and getUserInfoFailed.
        return new MyPresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_my;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fetch runs on every resume, so returning from another screen picks up changed login or
        // order data.
        getUserInfo();
    }

    @Override
    protected void initView(View rootview) {
        ivHead = (ImageView)rootview.findViewById(R.id.iv_my_head);
        tvName = (TextView)rootview.findViewById(R.id.tv_my_name);
        LinearLayout myOrder = (LinearLayout)rootview.findViewById(R.id.rl_my_order);
        refreshUserInfo = (SmartRefreshLayout)rootview.findViewById(R.id.refresh_user_info);
        tvPayNum = (TextView)rootview.findViewById(R.id.tv_my_pay_num);
        tvSendNum = (TextView)rootview.findViewById(R.id.tv_my_send_num);
        tvReceiveNum = (TextView)rootview.findViewById(R.id.tv_my_receive_num);
        tvSaleNum = (TextView)rootview.findViewById(R.id.tv_my_sale_num);
        rlSetting = (RelativeLayout)rootview.findViewById(R.id.rl_my_setting);

        rlLocation = (RelativeLayout)rootview.findViewById(R.id.rl_my_location);
        rlLocation.setOnClickListener(this);
        rootview.findViewById(R.id.rl_my_pay).setOnClickListener(this);
        rootview.findViewById(R.id.rl_my_send).setOnClickListener(this);
        rootview.findViewById(R.id.rl_my_receive).setOnClickListener(this);
        rootview.findViewById(R.id.rl_my_sale).setOnClickListener(this);
        rootview.findViewById(R.id.rl_my_history).setOnClickListener(this);
        rootview.findViewById(R.id.rl_my_contract).setOnClickListener(this);
        rootview.findViewById(R.id.rl_my_about).setOnClickListener(this);
        rlSetting.setOnClickListener(this);

        ivHead.setOnClickListener(this);
        tvName.setOnClickListener(this);
        myOrder.setOnClickListener(this);

        // Only pull-down refresh is used, and it goes through the same guarded getUserInfo path as
        // onResume.
        refreshUserInfo.setEnableLoadMore(false);
        refreshUserInfo.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUserInfo();
            }
        });
        // Draws from stored data right away, so cached values appear before any fetch returns.
        updateUserInfoUI();
    }

    @Override
    protected void onFirstUserVisible() {
        getUserInfo();
    }

    @Override
    protected void onUserVisible() {
        // Later visibility only redraws from stored data; no fetch is started here.
        updateUserInfoUI();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_head:
            case R.id.tv_my_name:
                // Avatar and name open password login only when logged out; when logged in, the
                // tap does nothing.
                if (!UserInfoHelper.isLogin(mContext)) {
                    ARouterHelper.openLoginPage(getActivity(), IARouterConst.PATH_USER_LOGIN_PASSWORD, true);
                }
                break;
            case R.id.rl_my_order:
                // The integer is the order type handed unchanged to the order page. It is 0 for
                // the general order row, 1, 2 and 3 for the pay, send and receive rows, and 6 for
                // the after-sale row.
                jumpToOrder(0);
                break;
            case R.id.rl_my_pay:
                jumpToOrder(1);
                break;
            case R.id.rl_my_send:
                jumpToOrder(2);
                break;
            case R.id.rl_my_receive:
                jumpToOrder(3);
                break;
            case R.id.rl_my_sale:
                jumpToOrder(6);
                break;
            case R.id.rl_my_location:
                ARouterHelper.openLocationListPage(getActivity(), IARouterConst.PATH_LOCATION_MANAGER, true, 0);
                break;
            case R.id.rl_my_about:
                ARouterHelper.openPage(IARouterConst.PATH_MY_ABOUT);
                break;
            case R.id.rl_my_contract:
                // Starts a call to the service number and shows a toast asking the user to call.
                // Both happen whether or not the user is logged in.
                CommonUtils.callPhone(mContext, "010-55501234");
                ToastUtils.showShort(getString(R.string.please_call_service_phone), mContext);
                break;
            case R.id.rl_my_setting:
                ARouterHelper.openPage(IARouterConst.PATH_MY_SETTING);
                break;
        }
    }

    private void getUserInfo() {
        // With no presenter or no login there is nothing to fetch, so the spinner is stopped and
        // the UI is redrawn from stored state. For a logged-out user this shows the login prompt
        // and hides the location and setting rows.
        if(mBasePresenter == null || !UserInfoHelper.isLogin(getActivity())) {
            refreshUserInfo.finishRefresh();
            updateUserInfoUI();
            return;
        }

        mBasePresenter.getUserInfo();
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        refreshUserInfo.finishRefresh();
        // The bean is saved before the redraw because updateUserInfoUI reads only from
        // UserInfoHelper; drawing first would show the old values.
        UserInfoHelper.saveUserCenterInfo(getActivity(), userInfoBean);
        updateUserInfoUI();
    }

    @Override
    public void getUserInfoFailed() {
        // On failure the spinner stops and whatever was drawn before stays on screen.
        refreshUserInfo.finishRefresh();
    }

    private void updateUserInfoUI() {
        // Glide shows the default head image while loading and again if the load fails.
        Glide.with(mContext).load(UserInfoHelper.getUserImgUrl(mContext)).placeholder(R.mipmap.ic_head_default).error(R.mipmap.ic_head_default).into(ivHead);
        if(UserInfoHelper.isLogin(mContext)) {
            tvName.setText(UserInfoHelper.getUserMobile(mContext));
        } else {
            tvName.setText(getString(R.string.my_login_or_register));
        }

        if(UserInfoHelper.isLogin(mContext)) {
            rlLocation.setVisibility(View.VISIBLE);
        } else {
            rlLocation.setVisibility(View.GONE);
        }

        if(UserInfoHelper.isLogin(mContext)) {
            rlSetting.setVisibility(View.VISIBLE);
        } else {
            rlSetting.setVisibility(View.GONE);
        }

        // Each badge is shown only for a count above zero. For example, a stored count of 3 is
        // shown through int_format, while 0 or a negative count hides the badge.
        int noPay = UserInfoHelper.getNoPayOrderNum(mContext);
        if(noPay > 0) {
            tvPayNum.setVisibility(View.VISIBLE);
            tvPayNum.setText(String.format(getString(R.string.int_format), noPay));
        } else {
            tvPayNum.setVisibility(View.GONE);
        }

        int noSend = UserInfoHelper.getNoSendOrderNum(mContext);
        if(noSend > 0) {
            tvSendNum.setVisibility(View.VISIBLE);
            tvSendNum.setText(String.format(getString(R.string.int_format), noSend));
        } else {
            tvSendNum.setVisibility(View.GONE);
        }

        int noReceive = UserInfoHelper.getNoReceiveOrderNum(mContext);
        if(noReceive > 0) {
            tvReceiveNum.setVisibility(View.VISIBLE);
            tvReceiveNum.setText(String.format(getString(R.string.int_format), noReceive));
        } else {
            tvReceiveNum.setVisibility(View.GONE);
        }

        int serviceNum = UserInfoHelper.getServiceOrderNum(mContext);
        if(serviceNum > 0) {
            tvSaleNum.setVisibility(View.VISIBLE);
            tvSaleNum.setText(String.format(getString(R.string.int_format), serviceNum));
        } else {
            tvSaleNum.setVisibility(View.GONE);
        }
    }

    private void jumpToOrder(int type) {
        // Order pages require login. A logged-out tap opens password login instead, and the type
        // is not passed on.
        if (UserInfoHelper.isLogin(mContext)) {
            ARouterHelper.openMyOrderPage(IARouterConst.PATH_MY_ORDER, type);
        } else {
            ARouterHelper.openLoginPage(getActivity(), IARouterConst.PATH_USER_LOGIN_PASSWORD, true);
        }
    }
}
