/*
 * Shows one order, fetched by its code, with the actions its status allows. initData asks the
 * presenter for the details. loadDetailsSuccess fills the views, keeps the bean in mDetailsBean
 * for the pay button and sets which buttons show. Cancel asks a dialog for a reason before calling
 * the presenter, while confirm calls it directly. After a successful cancel or confirm, the order
 * tabs it touches are flagged in preferences and the details are fetched again, so the screen
 * shows the new status and buttons.
 */
package com.mibedex.shoper.ui.order;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.CartGoodsBean;
import com.mibedex.shoper.bean.LocationBean;
import com.mibedex.shoper.bean.OrderDetailsBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.dialog.CancelOrderDialog;
import com.mibedex.shoper.ui.order.adapter.AftPlaceOrderGoodsAdapter;
import com.mibedex.shoper.ui.order.presenter.MyOrderDetailsPresenter;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.recycler.BaseRecViewAdapter;
import com.obnolix.common.utils.PreferenceUtils;
import com.obnolix.common.utils.ToolBarHelper;

import java.util.ArrayList;

/**
 * One order: status, address, goods and amounts, with what its status allows: pay and cancel
 * while it waits for payment, cancel before it is sent, confirm receipt and logistics once sent.
 */
@Route(path = IARouterConst.PATH_MY_ORDER_DETAILS)
public class MyOrderDetailsActivity extends BaseActivity<MyOrderDetailsPresenter> implements AppView.MyOrderDetailsView, View.OnClickListener {

    /**
     * The status text of each order status: 0 to pay, 1 cancelled, 2 and 3 to send, 4 and 6 to
     * receive, 5 complete, 7 after-sale.
     */
    private static final int[] STATE_TEXTS = {R.string.order_state_not_pay, R.string.order_state_cancel,
            R.string.order_state_not_send, R.string.order_state_not_send, R.string.order_state_not_receive,
            R.string.order_state_order_complete, R.string.order_state_not_receive, R.string.order_state_service};

    @Autowired
    public String orderCode;
    /**
     * Passed on to the goods adapter unchanged.
     */
    @Autowired
    public int isSampleOrder;

    private NestedScrollView svDetails;
    private TextView tvState, tvCode, tvName, tvMobile, tvDefault, tvLocation, tvAmount, tvDeposit, tvReason;
    private TextView tvLogistics, tvCancel, tvPay, tvConfirm;
    private AftPlaceOrderGoodsAdapter mGoodsAdapter;
    private ArrayList<CartGoodsBean> mGoodsList = new ArrayList<>();
    /**
     * The last loaded details; null until the first load succeeds.
     */
    private OrderDetailsBean mDetailsBean;

    @Override
    protected MyOrderDetailsPresenter createPresenter() {
        return new MyOrderDetailsPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_details;
    }

    @Override
    public View getLoadingTargetView() {
        // The loading indicator covers the whole details scroll view.
        return svDetails;
    }

    @Override
    protected void initTitleBar() {
        new ToolBarHelper(toolbar)
                .setTittle(getString(R.string.my_order))
                .setLeftDrawable(R.mipmap.ic_back)
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        // Must run before the adapter is built below, because the adapter reads isSampleOrder.
        ARouter.getInstance().inject(this);
        svDetails = findViewById(R.id.sv_my_order_details);
        tvState = findViewById(R.id.tv_my_order_details_state);
        tvCode = findViewById(R.id.tv_my_order_details_code);
        tvName = findViewById(R.id.tv_item_location_name);
        tvMobile = findViewById(R.id.tv_item_location_mobile);
        tvDefault = findViewById(R.id.tv_item_location_default_flag);
        tvLocation = findViewById(R.id.tv_item_location_details);
        tvAmount = findViewById(R.id.tv_my_order_details_amount);
        tvDeposit = findViewById(R.id.tv_my_order_details_deposit);
        tvReason = findViewById(R.id.tv_my_order_details_reason);
        tvLogistics = findViewById(R.id.tv_my_order_details_logistics);
        tvCancel = findViewById(R.id.tv_my_order_details_cancel);
        tvPay = findViewById(R.id.tv_my_order_details_pay);
        tvConfirm = findViewById(R.id.tv_my_order_details_confirm);
        RecyclerView rvGoods = findViewById(R.id.rv_my_order_details_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        // The goods rows are filled later from loadDetailsSuccess; the list starts empty.
        mGoodsAdapter = new AftPlaceOrderGoodsAdapter(this, mGoodsList, isSampleOrder);
        mGoodsAdapter.setItemClickListener(new BaseRecViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bean is read from the tapped view's tag, so an untagged view does nothing.
                CartGoodsBean bean = (CartGoodsBean) view.getTag();
                if (bean != null) {
                    ARouterHelper.openGoodsDetailsPage(IARouterConst.PATH_GOODS_DETAILS, bean.getSku());
                }
            }
        });
        rvGoods.setAdapter(mGoodsAdapter);
        tvLogistics.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // This is also the reload after a cancel or confirm; the reply comes back in
        // loadDetailsSuccess.
        mBasePresenter.getOrderDetails(orderCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_order_details_logistics:
                // The logistics page is opened by order code alone; its button shows from status 4
                // upwards.
                ARouterHelper.openMyOrderLogisticsPage(IARouterConst.PATH_MY_LOGISTICS, orderCode);
                break;
            case R.id.tv_my_order_details_cancel:
                // Nothing is sent unless the user commits a reason; a successful cancel comes back
                // in cancelOrderSuccess.
                new CancelOrderDialog().startDialog(getFragmentManager(), new CancelOrderDialog.CancelReasonCommitListener() {
                    @Override
                    public void onCommit(String reason) {
                        mBasePresenter.cancelOrder(orderCode, reason);
                    }
                });
                break;
            case R.id.tv_my_order_details_pay:
                // Cash on delivery pays the deposit, online payment the whole amount.
                ARouterHelper.openPayOrderPage(IARouterConst.PATH_ORDER_PAY, orderCode,
                        mDetailsBean.getPayMethod() == 2 ? mDetailsBean.getDepositAmount() : mDetailsBean.getAmount());
                break;
            case R.id.tv_my_order_details_confirm:
                // Sent with no dialog; success comes back in confirmOrderSuccess.
                mBasePresenter.confirmOrder(orderCode);
                break;
        }
    }

    @Override
    public void loadDetailsSuccess(OrderDetailsBean bean) {
        mDetailsBean = bean;
        int status = bean.getStatus();
        // status indexes STATE_TEXTS directly, so it must be 0 to 7. Status 6 shows the same text
        // as 4, and 3 the same as 2.
        tvState.setText(getString(STATE_TEXTS[status]));
        tvCode.setText(String.format(getString(R.string.order_state_code), bean.getOrderNo()));
        LocationBean address = bean.getAddress();
        // The order carries its own address, shown in the address row views shared with the
        // address list.
        tvName.setText(address.getReceiveName());
        tvMobile.setText(address.getMobile());
        // The default marker is always hidden on this screen.
        tvDefault.setVisibility(View.GONE);
        tvLocation.setText(String.format(getString(R.string.order_details_location_format), address.getProvinceName(),
                address.getCityName(), address.getAreaName(), address.getAddressDetail()));
        mGoodsAdapter.setData(bean.getProducts());
        tvAmount.setText(String.format(getString(R.string.good_price), bean.getAmount()));
        // The deposit row shows only for payment method 2, the same test that makes the pay button
        // charge the deposit.
        findViewById(R.id.rl_my_order_details_deposit).setVisibility(bean.getPayMethod() == 2 ? View.VISIBLE : View.GONE);
        tvDeposit.setText(String.format(getString(R.string.good_price), bean.getDepositAmount()));
        // The reason row shows only when the order has a refund reason.
        tvReason.setVisibility(bean.getRefundReason() != null ? View.VISIBLE : View.GONE);
        tvReason.setText(bean.getRefundReason());
        // Buttons follow the status. Status 0 shows pay and cancel, 2 and 3 cancel only, 4 and 6
        // confirm and logistics, 5 and 7 logistics only, and 1 shows none.
        tvPay.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(status == 0 || status == 2 || status == 3 ? View.VISIBLE : View.GONE);
        tvConfirm.setVisibility(status == 4 || status == 6 ? View.VISIBLE : View.GONE);
        tvLogistics.setVisibility(status >= 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * The order tabs that the change moves an order into or out of reload when shown again.
     */
    @Override
    public void confirmOrderSuccess() {
        PreferenceUtils.setParam(this, "my_order_need_refresh_no_receive", true);
        PreferenceUtils.setParam(this, "my_order_need_refresh_complete", true);
        // Fetching again shows the new status and buttons.
        initData();
    }

    @Override
    public void cancelOrderSuccess() {
        // A cancel can move an order out of the to-pay tab (status 0) or the to-send tab (status 2
        // or 3) and into the cancelled tab, so all three are flagged for reload.
        PreferenceUtils.setParam(this, "my_order_need_refresh_no_pay", true);
        PreferenceUtils.setParam(this, "my_order_need_refresh_no_send", true);
        PreferenceUtils.setParam(this, "my_order_need_refresh_cancel", true);
        initData();
    }
}
