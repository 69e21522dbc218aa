/*
 * Lets the user pay one order by WeChat Pay or Alipay and handles the outcome. The commit button
 * asks the presenter to pay by the chosen method, and the presenter calls back alipayOrderSuccess
 * or wxpayOrderSuccess with the payment data. Alipay runs on a worker thread and returns its
 * result map to the main thread through mHandler. The WeChat result arrives later as a WxPayEvents
 * on the EventBus, so the activity must be registered with the bus for its whole life. Both
 * success paths end in paySuccess, and leaving by back or toolbar always passes through a confirm
 * dialog.
 */
package com.mibedex.shoper.ui.cart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.mibedex.shoper.R;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.cart.presenter.PayOrderPresenter;
import com.mibedex.shoper.ui.dialog.ConfirmDialog;
import com.mibedex.shoper.utils.WxApi;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.events.GoodsDetailsEvents;
import com.obnolix.common.events.PayResultEvents;
import com.obnolix.common.events.WxPayEvents;
import com.obnolix.common.utils.ToastUtils;
import com.obnolix.common.utils.ToolBarHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = IARouterConst.PATH_ORDER_PAY)
public class PayOrderActivity extends BaseActivity<PayOrderPresenter> implements AppView.PayOrderView, View.OnClickListener {

    /**
     * Message code that marks an Alipay result posted to mHandler; the handler acts on no other
     * code.
     */
    private static final int SDK_PAY_FLAG = 1;
    private ImageView ivPayWx;
    private ImageView ivPayAli;
    private TextView tvCommit;
    /**
     * Chosen payment method, written only by updatePayMethodUI; initView sets it to true, so
     * WeChat Pay is the default.
     */
    private boolean isWxPay;

    /**
     * Filled by route injection; stays null when the launch intent has no such extra.
     */
    @Autowired
    public String orderCode;
    /**
     * Keeps its default 0.0 when the intent carries no amount, and that value is then shown on the
     * commit button.
     */
    @Autowired
    public double orderAmount;
    /**
     * Decides whether confirming the leave dialog opens the main page and order list (true) or
     * only closes this page (false, the default).
     */
    @Autowired
    public boolean needJump;


    /**
     * Receives WeChat Pay results posted on the EventBus. An error code of -1 shows the failure
     * toast and 0 counts as paid, while any other code, or a null event, is ignored without a
     * message.
     */
    @Subscribe
    public void handleSendedEvents(WxPayEvents events) {
        if (events != null) {
            int type = events.getErrCode();
            switch (type) {
                case -1:
                    ToastUtils.showShort(getString(R.string.pay_order_result_failed), PayOrderActivity.this);
                    break;
                case 0:
                    paySuccess();
                    break;
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The map is the one returned by payV2 in alipayOrderSuccess and carried in
                    // msg.obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // Each of the four listed statuses either completes the payment or shows its
                    // own toast; a status matching none of them shows nothing and leaves the user
                    // on this page.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000": {
                            paySuccess();
                            break;
                        }
                        case "5000":
                            ToastUtils.showShort(getString(R.string.pay_order_result_repeat), PayOrderActivity.this);
                            break;
                        case "4000":
                            ToastUtils.showShort(getString(R.string.pay_order_result_failed), PayOrderActivity.this);
                            break;
                        case "6002":
                            ToastUtils.showShort(getString(R.string.pay_order_result_net_error), PayOrderActivity.this);
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected PayOrderPresenter createPresenter() {
        return new PayOrderPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come after super.onCreate and stay until onDestroy, otherwise
        // handleSendedEvents never sees the WeChat result.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering releases the bus's reference to this finished activity, so it gets no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTitleBar() {
        // The activity is the toolbar listener, so the back icon reaches onLeftClick and the leave
        // dialog.
        new ToolBarHelper(toolbar)
                .setTittle(getString(R.string.pay_order_title))
                .setLeftDrawable(R.mipmap.ic_back)
                .setRightText(getString(R.string.pay_order_center))
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        //注入路由参数
        ARouter.getInstance().inject(this);
        // The route fields must already be injected at this point, because orderAmount is read
        // just below.
        ivPayWx = (ImageView) findViewById(R.id.iv_order_pay_wx);
        ivPayAli = (ImageView) findViewById(R.id.iv_order_pay_ali);
        tvCommit = (TextView) findViewById(R.id.tv_order_pay_commit);

        // For example, with an amount of 12.5 the button shows good_price formatted with 12.5.
        tvCommit.setText(String.format(getString(R.string.good_price), orderAmount));
        tvCommit.setOnClickListener(this);
        findViewById(R.id.ll_order_pay_wx).setOnClickListener(this);
        findViewById(R.id.ll_order_pay_ali).setOnClickListener(this);

        // Marks WeChat Pay as selected both in the icons and in isWxPay.
        updatePayMethodUI(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void alipayOrderSuccess(final String data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOrderActivity.this);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The Message is built by hand with SDK_PAY_FLAG so the handler's switch routes it
                // to the Alipay status check.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void wxpayOrderSuccess(String data) {
        // Only a false return is handled here, with a failure toast. The real payment outcome
        // comes later through handleSendedEvents.
        boolean paySuccess = WxApi.getInstance().wxPay(this, data);
        if(!paySuccess) {
            ToastUtils.showShort(getString(R.string.pay_order_result_failed), this);
        }
    }

    @Override
    public void paySuccess() {
        ARouterHelper.openPage(IARouterConst.PATH_ORDER_PAYRESULT);
        EventBus.getDefault().post(new PayResultEvents());
        finish();
    }

    @Override
    public void onLeftClick() {
        showLeaveRecommend();
    }

    @Override
    public void onBackPressed() {
        showLeaveRecommend();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order_pay_ali:
                updatePayMethodUI(false);
                break;
            case R.id.ll_order_pay_wx:
                updatePayMethodUI(true);
                break;
            case R.id.tv_order_pay_commit:
                toPay();
                break;
        }
    }

    private void showLeaveRecommend() {
        // Cancel has an empty handler, so dismissing the dialog keeps the user on the payment
        // page.
        ConfirmDialog dialog = ConfirmDialog.newInstance(
                getString(R.string.pay_order_leave_rec_title),
                getString(R.string.pay_order_leave_rec_message));
        dialog.setConfirmClickListener(new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onSureClick() {
                // With needJump, main is opened first (posting JUMP_TO_MY_OPERATE), and the
                // order list is opened after it so it ends up above main. Without it, the page
                // simply closes.
                if (needJump) {
                    jumpToLeave(GoodsDetailsEvents.JUMP_TO_MY_OPERATE);
                    ARouterHelper.openMyOrderPage(IARouterConst.PATH_MY_ORDER, 1);
                } else {
                    finish();
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void jumpToLeave(int event) {
        // The event is posted before the main page is opened, and this page is then closed.
        EventBus.getDefault().post(new GoodsDetailsEvents(event));
        ARouterHelper.openPage(IARouterConst.PATH_MAIN_PAGE);
        finish();
    }

    private void toPay() {
        // The same orderCode is sent to whichever method is chosen; nothing happens while there is
        // no presenter.
        if (mBasePresenter != null) {
            if (isWxPay) {
                mBasePresenter.payByWxpay(orderCode);
            } else {
                mBasePresenter.payByAlipay(orderCode);
            }
        }
    }

    private void checkPayResult() {
        if (mBasePresenter != null) {
            if (isWxPay) {
                mBasePresenter.checkWxPayResult();
            } else {
                mBasePresenter.checkAliPayResult();
            }
        }
    }

    private void updatePayMethodUI(boolean isWxPay) {
        // The two icons always show opposite states, so exactly one method appears chosen.
        this.isWxPay = isWxPay;
        ivPayWx.setSelected(isWxPay);
        ivPayAli.setSelected(!isWxPay);
    }
}
