/*
 * Shows one category's goods, or those matching productName, in pages of 20. The list reloads from
 * page 1 on pull-to-refresh or a sort change and appends the next page on load-more. mSortBean
 * holds the current sort and goes with every request. mCurrentPage counts the pages shown and
 * moves only when the presenter reports success, so a failure reported through onFailed leaves it
 * unchanged. Tapping a row opens that goods item's details page.
 */
package com.mibedex.shoper.ui.category;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsBean;
import com.mibedex.shoper.bean.GoodsListBean;
import com.mibedex.shoper.bean.SortBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.category.adapter.GoodsListAdapter;
import com.mibedex.shoper.ui.category.presenter.GoodsListPresenter;
import com.mibedex.shoper.weight.LinearDividerItemDecoration;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.recycler.BaseRecViewAdapter;
import com.obnolix.common.utils.ToastUtils;
import com.obnolix.common.utils.ToolBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a category or matching a name, sorted by time, sales or price (tapping price again
 * turns its direction), 20 a page.
 */
@Route(path = IARouterConst.PATH_CATEGORY_GOODS_LIST)
public class GoodsListActivity extends BaseActivity<GoodsListPresenter> implements AppView.GoodsListView,
        BaseRecViewAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Filled by inject from the categoryId extra, keeping 0 when the extra is absent.
     */
    @Autowired
    public int categoryId;
    /**
     * Null when the extra is absent; it serves both as the toolbar title and as the name filter of
     * every request.
     */
    @Autowired
    public String productName;

    private SmartRefreshLayout refreshGoods;
    private RecyclerView rvGoods;
    private TextView tvSortTime, tvSortSold, tvSortPrice;
    private GoodsListAdapter mAdapter;
    private ArrayList<GoodsBean> mGoodsList = new ArrayList<>();
    /**
     * Starts as the time sort, matching the time tab that initView marks selected.
     */
    private SortBean mSortBean = new SortBean(1, 0, 0);
    /**
     * The last page shown; load-more asks for the page after it.
     */
    private int mCurrentPage = 1;

    @Override
    protected GoodsListPresenter createPresenter() {
        return new GoodsListPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public View getLoadingTargetView() {
        return rvGoods;
    }

    @Override
    protected void initTitleBar() {
        new ToolBarHelper(toolbar)
                .setTittle(productName)
                .setLeftDrawable(R.mipmap.ic_back)
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        // Copies categoryId and productName from the extras; any read of them before this call
        // sees the field defaults.
        ARouter.getInstance().inject(this);
        refreshGoods = findViewById(R.id.refresh_goods_list);
        rvGoods = findViewById(R.id.rv_goods_list);
        tvSortTime = findViewById(R.id.tv_goods_sort_time);
        tvSortSold = findViewById(R.id.tv_goods_sort_sold);
        tvSortPrice = findViewById(R.id.tv_goods_sort_price);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodsListAdapter(this, mGoodsList);
        rvGoods.setAdapter(mAdapter);
        rvGoods.addItemDecoration(new LinearDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 1,
                getResources().getColor(R.color.common_bg)));
        mAdapter.setItemClickListener(this);
        refreshGoods.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 with the current sort.
                initData();
            }
        });
        refreshGoods.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one shown, since mCurrentPage moves only when
                // onLoadMoreData arrives.
                mBasePresenter.getGoodsList(categoryId, productName, mCurrentPage + 1, 20, mSortBean);
            }
        });
        tvSortTime.setOnClickListener(this);
        tvSortSold.setOnClickListener(this);
        tvSortPrice.setOnClickListener(this);
        tvSortTime.setSelected(true);
    }

    @Override
    protected void initData() {
        // Always page 1 with 20 per page; onRefreshData then resets mCurrentPage.
        mBasePresenter.getGoodsList(categoryId, productName, 1, 20, mSortBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goods_sort_time:
                mSortBean = new SortBean(1, 0, 0);
                break;
            case R.id.tv_goods_sort_sold:
                mSortBean = new SortBean(0, 1, 0);
                break;
            // Taps on price go from 0 to 1, 1 to 2 and 2 to 1; a time or sales sort leaves
            // priceOrder at 0, so price starts again at descending.
            case R.id.tv_goods_sort_price:
                // Descending first, then each tap turns the direction.
                mSortBean = new SortBean(0, 0, mSortBean.getPriceOrder() == 1 ? 2 : 1);
                break;
        }
        // Marks the tapped tab and clears the other two, so only one tab shows as selected.
        tvSortTime.setSelected(v == tvSortTime);
        tvSortSold.setSelected(v == tvSortSold);
        tvSortPrice.setSelected(v == tvSortPrice);
        // Any sort change reloads from page 1.
        initData();
    }

    @Override
    public void onRefreshData(GoodsListBean data) {
        refreshGoods.finishRefresh();
        // Reset so the next load-more asks for page 2.
        mCurrentPage = 1;
        mAdapter.setData(data.getRows());
        // Checks mGoodsList, the list the adapter was built with, for no goods after the new rows
        // are set.
        if (mGoodsList.size() == 0) {
            showEmptyLayout(true);
        }
    }

    @Override
    public void onLoadMoreData(GoodsListBean data) {
        refreshGoods.finishLoadMore();
        // Counted only on success, so a failed load-more asks for the same page again next time.
        mCurrentPage++;
        List<GoodsBean> goodsList = data.getRows();
        mAdapter.addData(goodsList);
        // A short page marks the end: 13 rows against a page size of 20 shows the no-more toast,
        // while exactly 20 shows none and the next load-more fetches whatever is left.
        if (goodsList.size() < 20) {
            ToastUtils.showShort(getString(R.string.refresh_no_nore), this);
        }
    }

    @Override
    public void onFailed() {
        // Both finish calls run because the failure may come from either a refresh or a load-more;
        // mCurrentPage stays as it was.
        refreshGoods.finishRefresh();
        refreshGoods.finishLoadMore();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Each row view carries its GoodsBean as a tag, and a row without one is ignored.
        GoodsBean bean = (GoodsBean) view.getTag();
        if (bean != null) {
            ARouterHelper.openGoodsDetailsPage(IARouterConst.PATH_GOODS_DETAILS, bean.getSku());
        }
    }
}
