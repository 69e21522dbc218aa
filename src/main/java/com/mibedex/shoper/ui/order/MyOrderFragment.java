/*
 * Shows one filtered list of the user's orders inside a pager. The list loads lazily the first
 * time its page becomes visible, then pages twenty rows at a time through pull-to-refresh and
 * load-more. Gestures call refreshData or loadMoreData, which ask MyOrderPresenter for all orders
 * or for one order type; the presenter answers through onRefreshData, onLoadMoreData or onFailed.
 * Row clicks from MyOrderAdapter reach onItemClick with the OrderBean as the view tag. Pages tell
 * each other to reload through boolean preference flags, which are set when a payment result event
 * arrives and consumed in onUserVisible.
 */
package com.mibedex.shoper.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.OrderBean;
import com.mibedex.shoper.bean.OrderListBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.order.adapter.MyOrderAdapter;
import com.mibedex.shoper.ui.order.presenter.MyOrderPresenter;
import com.mibedex.shoper.weight.LinearDividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obnolix.common.base.BaseLazyFragment;
import com.obnolix.common.events.PayResultEvents;
import com.obnolix.common.recycler.BaseRecViewAdapter;
import com.obnolix.common.utils.PreferenceUtils;
import com.obnolix.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyOrderFragment extends BaseLazyFragment<MyOrderPresenter> implements AppView.MyOrderView, BaseRecViewAdapter.OnItemClickListener {

    private static final String ORDER_PAGE_TYPE = "order_page_type";
    private RecyclerView rvOrderList;
    private MyOrderAdapter mAdapter;
    private List<OrderBean> mOrderList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private int mOrderPageType = 0;//0=全部订单，1=待付款，2=待发货，3=待收货，4=已取消，5=已完成

    /**
     * The last page loaded, counted from 1. Only onLoadMoreData advances it, so a failed load-more
     * repeats the same request. After a refresh it is 1 and load-more asks for page 2; only a
     * successful answer makes it 2.
     */
    private int mCurrentPage = 1;

    /**
     * The type travels in the fragment arguments, so it comes back with them when the system
     * recreates the fragment; initView reads it.
     */
    public static MyOrderFragment getInstance(int type){
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle b = new Bundle();
        b.putInt(ORDER_PAGE_TYPE,type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(mContext,this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_my_order;
    }

    @Override
    public View getLoadingTargetView() {
        return rvOrderList;
    }

    @Override
    protected void initView(View rootview) {
        // Without arguments the type stays 0, the all-orders list.
        Bundle bundle = getArguments();
        if (bundle != null){
            mOrderPageType = bundle.getInt(ORDER_PAGE_TYPE);
        }
        refreshLayout = (SmartRefreshLayout)rootview.findViewById(R.id.refresh_order_list);
        rvOrderList = (RecyclerView)rootview.findViewById(R.id.rv_order_goods);

        rvOrderList.setLayoutManager(new LinearLayoutManager(mContext));
       mAdapter = new MyOrderAdapter(mContext,mOrderList);
        rvOrderList.setAdapter(mAdapter);
        rvOrderList.addItemDecoration(new LinearDividerItemDecoration(mContext,LinearLayoutManager.VERTICAL,10,mContext.getResources().getColor(R.color.common_bg)));
        mAdapter.setItemClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreData();
            }
        });
    }

    @Override
    public void finish() {

    }

    @Override
    protected void onFirstUserVisible() {
        // autoRefresh fires the OnRefreshListener set in initView, which calls refreshData, so
        // nothing is fetched until the page is first shown.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onUserVisible() {
        // Each flag is acted on only by the page whose type matches it, and that page clears it as
        // soon as it starts a refresh, so one flag causes one reload. For example, a cancel flag
        // set while the type 4 page is hidden reloads that page when it is next shown, then resets
        // to false. The all-orders page never acts on a flag.
        boolean receiveRefresh = (boolean)PreferenceUtils.getParam(mContext,"my_order_need_refresh_no_receive",false);
        if (receiveRefresh && mOrderPageType == 3){
            refreshLayout.autoRefresh();
            PreferenceUtils.setParam(mContext,"my_order_need_refresh_no_receive",false);
        }
        boolean completeRefresh = (boolean)PreferenceUtils.getParam(mContext,"my_order_need_refresh_complete",false);
        if (completeRefresh && mOrderPageType == 5){
            refreshLayout.autoRefresh();
            PreferenceUtils.setParam(mContext,"my_order_need_refresh_complete",false);
        }

        boolean noPayRefresh = (boolean)PreferenceUtils.getParam(mContext,"my_order_need_refresh_no_pay",false);
        if (noPayRefresh && mOrderPageType == 1){
            refreshLayout.autoRefresh();
            PreferenceUtils.setParam(mContext,"my_order_need_refresh_no_pay",false);
        }
        boolean cancelRefresh = (boolean)PreferenceUtils.getParam(mContext,"my_order_need_refresh_cancel",false);
        if (cancelRefresh && mOrderPageType == 4){
            refreshLayout.autoRefresh();
            PreferenceUtils.setParam(mContext,"my_order_need_refresh_cancel",false);
        }
        
        boolean noSendRefresh = (boolean)PreferenceUtils.getParam(mContext,"my_order_need_refresh_no_send",false);
        if (noSendRefresh && mOrderPageType == 2){
            refreshLayout.autoRefresh();
            PreferenceUtils.setParam(mContext,"my_order_need_refresh_no_send",false);
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    private void refreshData(){
        // A refresh always restarts from page 1 with 20 rows. Type 0 uses the all-orders request,
        // and every other type filters by type.
        mCurrentPage = 1;
        if (mBasePresenter != null){
            if (mOrderPageType == 0){
                mBasePresenter.getAllOrderList(mCurrentPage,20);
            }else {
                mBasePresenter.getOrderListByType(mOrderPageType,mCurrentPage,20);
            }

        }
    }

    /**
     * Asks for the page after the last one loaded but leaves mCurrentPage alone until the data
     * arrives.
     */
    private void loadMoreData(){
        if (mBasePresenter != null){
            if (mOrderPageType == 0){
                mBasePresenter.getAllOrderList(mCurrentPage+1,20);
            }else {
                mBasePresenter.getOrderListByType(mOrderPageType,mCurrentPage+1,20);
            }
        }
    }

    @Override
    public void onRefreshData(OrderListBean data) {
        // The spinner is stopped before the null check, so a null result still ends it. The empty
        // layout depends on mOrderList, the list the adapter was built on.
        refreshLayout.finishRefresh();
        if (data != null){
            mAdapter.setData(data.getRows());
            if (mOrderList.size() == 0){
                showEmptyLayout(true,getString(R.string.order_empty_recommend));
            }
        }
    }

    @Override
    public void onLoadMoreData(OrderListBean data) {
        refreshLayout.finishLoadMore();
        if (data != null){
            // A page shorter than 20 rows is taken as the end and shows the no-more toast. A full
            // page of exactly 20 does not, so one more request can follow.
            mCurrentPage++;
            List<OrderBean> orderList = data.getRows();
            mAdapter.addData(orderList);
            if (orderList.size() < 20){
                ToastUtils.showShort(getString(R.string.refresh_no_nore),mContext);
            }
        }
    }

    @Override
    public void confirmOrderSuccess() {
        if (refreshLayout != null){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onFailed() {
        // The failure callback does not say which request failed, so both animations are stopped.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter tags each clickable view with its OrderBean and re-tags goods rows with the
        // parent order. The tag is therefore an OrderBean here, and the view id picks the action.
        OrderBean data = (OrderBean)view.getTag();
        switch (view.getId()){
            case R.id.tv_item_my_to_pay://付款
                // Pay method 2 pays the deposit amount and 1 pays the full amount; any other
                // method opens nothing.
                if (data.getPayMethod() == 2){
                    ARouterHelper.openPayOrderPage(IARouterConst.PATH_ORDER_PAY, data.getOrderNo(),data.getDepositAmount());
                }else if (data.getPayMethod() == 1){
                    ARouterHelper.openPayOrderPage(IARouterConst.PATH_ORDER_PAY, data.getOrderNo(),data.getAmount());
                }

                break;
            case R.id.tv_item_my_order_confirm:
                confirmOrder(data);
                break;
            case R.id.ll_item_my_order_layout://跳转到订单详情
            case R.id.rl_item_order_good_layout:
                // Both the order card and a goods row inside it open the details of the whole
                // order.
                ARouterHelper.openMyOrderDetailsPage(IARouterConst.PATH_MY_ORDER_DETAILS, data.getOrderNo(),data.getIsSample());
                break;
            default:
                break;
        }
    }

    //确认收货
    private void confirmOrder(OrderBean data){
        if (data != null && mBasePresenter != null){
            mBasePresenter.confirmOrder(data.getOrderNo());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered from onCreate to onDestroy, so it hears payment results
        // even while its page is hidden. Unregistering keeps the default bus from holding or
        // calling a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void handleSendedEvents(PayResultEvents events) {
        // This only sets flags; the type 1 and type 2 pages reload when they are next shown,
        // whichever fragment received the event.
        if (events != null) {
            //支付成功，重置待付款的数据以及待发货数据
            PreferenceUtils.setParam(mContext,"my_order_need_refresh_no_pay",true);
            PreferenceUtils.setParam(mContext,"my_order_need_refresh_no_send",true);
        }
    }

}
