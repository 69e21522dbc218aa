/*
 * Order confirmation screen. It shows the delivery address, pay method, goods and amounts, then
 * submits the order. initView injects the routed extras and builds the list. initData then asks
 * the presenter for the details of a direct order by sku when goodsSku is set, and of the cart
 * order otherwise. The presenter answers through loadOrderDetailsSuccess, which fills in the
 * address and goods. placeOrder sends the address id, a products JSON, the message, the sample
 * flag and the pay method. placeOrderSuccess then opens the pay page and closes this screen. The
 * address is shared through UserInfoHelper as stored JSON and reread whenever it may have changed.
 */
package com.mibedex.shoper.ui.cart;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.CartGoodsBean;
import com.mibedex.shoper.bean.LocationBean;
import com.mibedex.shoper.bean.OrderDetailsBaseBean;
import com.mibedex.shoper.bean.OrderGoodsBean;
import com.mibedex.shoper.bean.OrderOpeBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.cart.adapter.BefPlaceOrderGoodsAdapter;
import com.mibedex.shoper.ui.cart.presenter.OrderDetailsPresenter;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.recycler.BaseRecViewAdapter;
import com.obnolix.common.utils.ToastUtils;
import com.obnolix.common.utils.ToolBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 购物车-订单
 */
@Route(path = IARouterConst.PATH_PLACE_ORDER)
public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements AppView.OrderDetailsView, View.OnClickListener, BaseRecViewAdapter.OnItemClickListener {

    @Override
    protected OrderDetailsPresenter createPresenter() {
        // The activity is passed in both of the presenter's constructor slots.
        return new OrderDetailsPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public View getLoadingTargetView() {
        return svOrderDetails;
    }

    private NestedScrollView svOrderDetails;
    private RelativeLayout rlDetailsOpe;

    private LinearLayout llAddLocation;
    private RelativeLayout rlLocation;
    private TextView tvLocationName;
    private TextView tvLocationMobile;
    private TextView tvLocationDefault;
    private TextView tvLocationDetails;
    private TextView tvPayMethod;
    private RecyclerView rvGoodsList;
    private EditText etMessage;

    private TextView tvTotalAmount;
    private TextView tvRealPrice;
    private RelativeLayout rlDownPay;
    private TextView tvDownPayPrice;
    private RelativeLayout rlFinalPay;
    private TextView tvFianlPrice;

    /**
     * Filled by ARouter injection. Only 0 lets the user change the pay method; the value is also
     * sent with the order and passed to the adapter.
     */
    @Autowired
    public int isSampleOrder;
    /**
     * Read only on the direct-order path, as the quantity for getSampleOrderDetails.
     */
    @Autowired
    public int goodsCount;
    /**
     * A non-empty value selects the direct-order path throughout: it sets the adapter flag, picks
     * the details request and sends quantities without box multiplication.
     */
    @Autowired
    public String goodsSku;

    /**
     * Set only by updateLocationInfo from the stored address. While it is null, placeOrder refuses
     * to submit and server addresses may replace the stored one.
     */
    private LocationBean mCurrentLocationBean;
    /**
     * The last goods bean received. updateTotalAmount and placeOrderSuccess do nothing until it is
     * set.
     */
    private OrderGoodsBean mCurrentData;

    private BefPlaceOrderGoodsAdapter mAdapter;
    /**
     * getProductsJson builds the order request from this list, which is the same instance given to
     * the adapter. Nothing in this class adds to it directly.
     */
    private List<CartGoodsBean> mOrderGoodsList = new ArrayList<>();

    //1线上支付，2货到付款
    private int mPayMethod = 1;

    @Override
    protected void initTitleBar() {
        //设置toolbar
        new ToolBarHelper(toolbar)
                .setTittle(getString(R.string.order_title))
                .setLeftDrawable(R.mipmap.ic_back)
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        // This must run before goodsSku and isSampleOrder are read below; otherwise they keep
        // their default values.
        ARouter.getInstance().inject(this);

        svOrderDetails = (NestedScrollView) findViewById(R.id.sv_order_details);
        rlDetailsOpe = (RelativeLayout) findViewById(R.id.rl_order_details_ope);
        llAddLocation = (LinearLayout) findViewById(R.id.ll_order_details_add_location);
        rlLocation = (RelativeLayout) findViewById(R.id.rl_order_details_loation);
        tvLocationName = (TextView) findViewById(R.id.tv_item_location_name);
        tvLocationMobile = (TextView) findViewById(R.id.tv_item_location_mobile);
        tvLocationDefault = (TextView) findViewById(R.id.tv_item_location_default_flag);
        tvLocationDetails = (TextView) findViewById(R.id.tv_item_location_details);
        tvPayMethod = (TextView) findViewById(R.id.tv_order_details_pay_method);
        rvGoodsList = (RecyclerView) findViewById(R.id.rv_order_details_list);
        etMessage = (EditText) findViewById(R.id.et_order_details_message);
        tvTotalAmount = (TextView) findViewById(R.id.tv_order_details_total_amount);
        tvRealPrice = (TextView) findViewById(R.id.tv_order_details_real_price);
        tvDownPayPrice = (TextView) findViewById(R.id.tv_order_details_down_pay_price);
        tvFianlPrice = (TextView) findViewById(R.id.tv_order_details_final_price);
        rlDownPay = (RelativeLayout) findViewById(R.id.rl_order_details_down_pay);
        rlFinalPay = (RelativeLayout) findViewById(R.id.rl_order_details_final_pay);

        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));

        // The final adapter argument is true only for a direct order by sku.
        if (!TextUtils.isEmpty(goodsSku)) {
            mAdapter = new BefPlaceOrderGoodsAdapter(this, mOrderGoodsList, isSampleOrder, true);
        } else {
            mAdapter = new BefPlaceOrderGoodsAdapter(this, mOrderGoodsList, isSampleOrder, false);
        }
        rvGoodsList.setAdapter(mAdapter);

        mAdapter.setItemClickListener(this);

        rlLocation.setOnClickListener(this);
        llAddLocation.setOnClickListener(this);
        findViewById(R.id.rl_order_details_pay_method).setOnClickListener(this);
        findViewById(R.id.tv_order_details_place_order).setOnClickListener(this);

        // The UI starts from the default online method and from whatever address was stored
        // earlier, before any server data arrives.
        updatePayMethod();

        updateLocationInfo();
    }

    @Override
    protected void initData() {
        if (mBasePresenter != null) {
            if (!TextUtils.isEmpty(goodsSku)) {
                mBasePresenter.getSampleOrderDetails(goodsSku, isSampleOrder, goodsCount);
            } else {
                mBasePresenter.getOrderDetails();
            }
        }
    }

    @Override
    public void loadOrderDetailsSuccess(List<OrderDetailsBaseBean> data) {
        // The operation bar becomes visible as soon as the list has any entry. An empty list
        // leaves it unchanged.
        for (OrderDetailsBaseBean bean : data) {
            rlDetailsOpe.setVisibility(View.VISIBLE);
            if (bean != null) {
                switch (bean.getBeanType()) {
                    // 地址
                    case 1:
                        // The server's address is stored and shown only when no address is loaded
                        // yet, so an address already chosen is not replaced.
                        if (bean instanceof LocationBean && mCurrentLocationBean == null) {
                            UserInfoHelper.setUserLastLocation(this, new Gson().toJson(bean));
                            updateLocationInfo();
                        }
                        break;
                    // 商品
                    case 2:
                        if (bean instanceof OrderGoodsBean) {
                            updateGoodsInfo((OrderGoodsBean) bean);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void placeOrderSuccess(String data) {
        // The amount passed depends on the method. With method 1 the actual amount goes to the pay
        // page; with method 2 the deposit amount does. Without goods data nothing opens and the
        // screen stays.
        if (mCurrentData != null) {
            //1线上支付，2货到付款
            if (1 == mPayMethod) {
                ARouterHelper.openPayOrderPage(IARouterConst.PATH_ORDER_PAY, true, data, mCurrentData.getActualAmount());
            } else if (2 == mPayMethod) {
                ARouterHelper.openPayOrderPage(IARouterConst.PATH_ORDER_PAY, true, data, mCurrentData.getDepositAmount());
            }
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order_details_add_location:
                // Both address views open the same manager with request code 0. The result comes
                // back through onActivityResult.
                ARouterHelper.openPageForResult(this, IARouterConst.PATH_LOCATION_MANAGER, 0);
                break;
            case R.id.rl_order_details_loation:
                ARouterHelper.openPageForResult(this, IARouterConst.PATH_LOCATION_MANAGER, 0);
                break;
            case R.id.rl_order_details_pay_method:
                openPayMethodDialog();
                break;
            case R.id.tv_order_details_place_order:
                placeOrder();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked item's bean is read from the view's tag, not looked up by position.
        CartGoodsBean bean = (CartGoodsBean) view.getTag();
        if (bean != null) {
            ARouterHelper.openGoodsDetailsPage(IARouterConst.PATH_GOODS_DETAILS, bean.getSku());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 triggers a reread of the stored address. The returned intent is ignored,
        // so the chosen address must already be saved through UserInfoHelper.
        if (resultCode == 1) {
            updateLocationInfo();
        }
    }

    /**
     * 提交订单
     */
    private void placeOrder() {
        // Without an address the user only gets a toast, and no request is made.
        if (mCurrentLocationBean == null) {
            ToastUtils.showShort(getString(R.string.order_details_add_location_recommend), this);
        } else if (mBasePresenter != null) {
            mBasePresenter.placeOrder(mCurrentLocationBean.getId(), getProductsJson(), etMessage.getText().toString(), isSampleOrder, mPayMethod);
        }
    }

    /**
     * 选择支付方式
     */
    private void openPayMethodDialog() {
        // Only normal orders (0) may switch methods. Other orders keep the default method 1.
        if (isSampleOrder == 0) {
            PayMethodDialog dialog = new PayMethodDialog();
            dialog.startDialog(getFragmentManager(), mPayMethod, new PayMethodDialog.PayMethodCommitListener() {
                @Override
                public void onCommit(int method) {
                    // The chosen method comes back as 1 or 2. Labels and total are refreshed from
                    // it.
                    mPayMethod = method;
                    updatePayMethod();
                    updateTotalAmount();
                }
            });
        } else {
            ToastUtils.showShort(getString(R.string.order_details_pay_method_no_select), this);
        }
    }

    /**
     * 更新支付方式
     */
    private void updatePayMethod() {
        if (1 == mPayMethod) {
            tvPayMethod.setText(getString(R.string.order_details_online_pay));
            rlDownPay.setVisibility(View.GONE);
            rlFinalPay.setVisibility(View.VISIBLE);
        } else if (2 == mPayMethod) {
            tvPayMethod.setText(getString(R.string.order_details_pay_delivery));
            rlDownPay.setVisibility(View.VISIBLE);
            rlFinalPay.setVisibility(View.GONE);
        }
    }

    /**
     * 更新金额
     */
    private void updateTotalAmount() {
        if (mCurrentData != null) {
            // The total matches the amount later sent to the pay page. For example, method 2 shows
            // the deposit amount, not the actual amount.
            if (1 == mPayMethod) {
                tvTotalAmount.setText(String.format(getString(R.string.good_price), mCurrentData.getActualAmount()));
            } else if (2 == mPayMethod) {
                tvTotalAmount.setText(String.format(getString(R.string.good_price), mCurrentData.getDepositAmount()));
            }
        }
    }

    /**
     * 更新地址信息
     */
    private void updateLocationInfo() {
        // When nothing is stored, Gson yields null and the add-address prompt is shown instead.
        String locationJson = UserInfoHelper.getUserLastLocation(this);
        LocationBean bean = new Gson().fromJson(locationJson, LocationBean.class);
        if (bean != null) {
            mCurrentLocationBean = bean;
            llAddLocation.setVisibility(View.GONE);
            rlLocation.setVisibility(View.VISIBLE);
            tvLocationName.setText(bean.getReceiveName());
            tvLocationMobile.setText(bean.getMobile());
            tvLocationDetails.setText(String.format(getString(R.string.order_details_location_format), bean.getProvinceName(), bean.getCityName(), bean.getAreaName(), bean.getAddressDetail()));
            // The default badge is shown only when isDefault is exactly 1.
            if (1 == bean.getIsDefault()) {
                tvLocationDefault.setVisibility(View.VISIBLE);
            } else {
                tvLocationDefault.setVisibility(View.GONE);
            }
        } else {
            llAddLocation.setVisibility(View.VISIBLE);
            rlLocation.setVisibility(View.GONE);
        }
    }

    /**
     * 更新商品信息
     */
    private void updateGoodsInfo(OrderGoodsBean bean) {
        if (bean != null) {
            mCurrentData = bean;
            // All three price labels are filled regardless of method. updatePayMethod decides
            // which rows are visible.
            tvRealPrice.setText(String.format(getString(R.string.good_price), bean.getCodActualAmount()));
            tvDownPayPrice.setText(String.format(getString(R.string.good_price), bean.getDepositAmount()));
            tvFianlPrice.setText(String.format(getString(R.string.good_price), bean.getActualAmount()));
            updateTotalAmount();
            if (mAdapter != null) {
                // The adapter receives the bean's item list; getProductsJson later reads the same
                // list instance the adapter was built with.
                mAdapter.setData(bean.getItemList());
            }
        }
    }

    /**
     * 获取请求套餐数据
     */
    private String getProductsJson() {
        List<OrderOpeBean> opeBeanList = new ArrayList<>();
        for (CartGoodsBean bean : mOrderGoodsList) {
            if (bean != null) {
                // Cart items not sold in selling mode 1 are counted in boxes and converted to
                // pieces. For example, a count of 3 with a box spec of 12 sends "36". Direct
                // orders send the count unchanged.
                if (bean.getSellingMode() != 1 && TextUtils.isEmpty(goodsSku)) {
                    //按箱数乘以箱规计算件数
                    opeBeanList.add(new OrderOpeBean(bean.getSku(), bean.getCount() * bean.getBoxSpec() + ""));
                } else {
                    opeBeanList.add(new OrderOpeBean(bean.getSku(), bean.getCount() + ""));
                }
            }
        }
        // The request body is a JSON array with one OrderOpeBean, a sku and a quantity string, per
        // non-null item.
        return new Gson().toJson(opeBeanList);
    }
}
