/*
 * Shows the tracking steps of one order in a vertical RecyclerView. initView injects orderCode
 * from the intent and builds the list with its adapter. initData then asks OrderLogisticsPresenter
 * for that order's logistics, and the presenter calls loadData back, which hands the track list to
 * the adapter. initData relies on initView having run first, because it needs the injected
 * orderCode, and loadData needs mAdapter to exist.
 */
package com.mibedex.shoper.ui.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.LogisticsInfoBean;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.order.adapter.OrderLogistAdapter;
import com.mibedex.shoper.ui.order.presenter.OrderLogisticsPresenter;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.utils.ToolBarHelper;

import java.util.ArrayList;

/**
 * The tracking list of an order, the latest step first.
 */
@Route(path = IARouterConst.PATH_MY_LOGISTICS)
public class OrderLogisticsInfoActivity extends BaseActivity<OrderLogisticsPresenter> implements AppView.BaseDataBiz<LogisticsInfoBean> {

    @Autowired
    public String orderCode;

    private RecyclerView rvLogistics;
    private OrderLogistAdapter mAdapter;
    /**
     * Only the adapter's initial list. loadData passes the response's own list to setData instead
     * of adding to this one.
     */
    private ArrayList<LogisticsInfoBean.TrackListBean> mTrackList = new ArrayList<>();

    @Override
    protected OrderLogisticsPresenter createPresenter() {
        return new OrderLogisticsPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_logistics;
    }

    @Override
    public View getLoadingTargetView() {
        // The list itself is the area the loading and error layouts cover. It is null until
        // initView has run.
        return rvLogistics;
    }

    @Override
    protected void initTitleBar() {
        new ToolBarHelper(toolbar)
                .setTittle(getString(R.string.order_logistics_title))
                .setLeftDrawable(R.mipmap.ic_back)
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        // Injected first so that orderCode holds the intent's value before initData sends it.
        ARouter.getInstance().inject(this);
        rvLogistics = findViewById(R.id.rv_order_logistics);
        rvLogistics.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderLogistAdapter(this, mTrackList);
        rvLogistics.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // orderCode goes to the presenter as it is, null included when the intent carried no such
        // extra.
        mBasePresenter.getLogisticsInfo(orderCode);
    }

    @Override
    public void loadData(LogisticsInfoBean logisticsInfoBean) {
        mAdapter.setData(logisticsInfoBean.getTrackList());
    }
}
