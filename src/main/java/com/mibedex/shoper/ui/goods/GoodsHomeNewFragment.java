/*
 * Drives the goods home screen. It is a lazily shown fragment whose pull-to-refresh and load-more
 * gestures call the presenter, which answers through the GoodsHomeView callbacks. A refresh
 * rebuilds the whole list from a GoodsHomeBean, while load-more appends recommended goods to the
 * adapter built by the last successful refresh. mCurrentPage is shared by the two paths: refresh
 * resets it to 1, and each load-more response with data advances it. Tapping search opens the
 * search page, and tapping a popular or recommended item opens the details page for that item's
 * SKU.
 */
package com.mibedex.shoper.ui.goods;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsBean;
import com.mibedex.shoper.bean.GoodsHomeBean;
import com.mibedex.shoper.bean.GoodsListBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.goods.adapter.GoodsHomeLayoutAdapter;
import com.mibedex.shoper.ui.goods.presenter.GoodsHomePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obnolix.common.base.BaseLazyFragment;
import com.obnolix.common.utils.ToastUtils;

import java.util.List;

public class GoodsHomeNewFragment extends BaseLazyFragment<GoodsHomePresenter>
        implements AppView.GoodsHomeView, GoodsHomeLayoutAdapter.OnHomeItemClickListener {

    private RecyclerView rvGoodsHome;
    private SmartRefreshLayout refreshHome;
    private GoodsHomeBean mHomeBean;
    private GoodsHomeLayoutAdapter mLyoutAdapter;
    /**
     * Last page loaded for the recommended goods, and load-more asks for the page after it.
     * Example: after a refresh it is 1 and load-more requests 2; it becomes 2 only when that
     * response carries data.
     */
    private int mCurrentPage = 1;

    public static Fragment getInstance() {
        return new GoodsHomeNewFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_goods_home_new;
    }

    @Override
    public View getLoadingTargetView() {
        return refreshHome;
    }

    @Override
    protected GoodsHomePresenter createPresenter() {
        return new GoodsHomePresenter(mContext, this);
    }

    @Override
    protected void onFirstUserVisible() {
        // autoRefresh fires the refresh listener set in initView, so the first visit loads data
        // through the same path as a manual pull.
        refreshHome.autoRefresh();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initView(View rootview) {
        refreshHome = rootview.findViewById(R.id.refresh_home);
        rvGoodsHome = rootview.findViewById(R.id.rv_goods_home);
        rootview.findViewById(R.id.ll_home_title_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterHelper.openPage(IARouterConst.PATH_GOODS_SEARCH);
            }
        });
        refreshHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshHome.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    private void refreshData() {
        // Paging resets before the request is sent, so the next load-more asks for page 2.
        mCurrentPage = 1;
        if (mBasePresenter != null) {
            mBasePresenter.refreshMainData();
        }
    }

    private void loadMoreData() {
        if (mBasePresenter != null) {
            // The counter is not advanced here; onLoadMoreData does that on success, so after a
            // failed request the same page number is asked for again.
            mBasePresenter.loadMoreMainGoods(mCurrentPage + 1);
        }
    }
    @Override
    public void onRefreshData(GoodsHomeBean homeBean) {
        // The header is finished even when homeBean is null, so the refresh indicator always
        // stops.
        refreshHome.finishRefresh();
        if (homeBean != null) {
            mHomeBean = homeBean;
            // Children created without layout params get full width and content height.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvGoodsHome.setLayoutManager(layoutManager);
            // Each refresh builds a new adapter and layout manager, replacing all rows from the
            // previous data.
            mLyoutAdapter = new GoodsHomeLayoutAdapter(mContext, mHomeBean);
            rvGoodsHome.setAdapter(mLyoutAdapter);
            mLyoutAdapter.setOnItemClickListener(this);
            mLyoutAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreData(GoodsListBean data) {
        refreshHome.finishLoadMore();
        // Rows need an earlier refresh that delivered data, because mLyoutAdapter is only assigned
        // in onRefreshData; without one they are dropped.
        if (data != null && mLyoutAdapter != null) {
            mCurrentPage ++;
            List<GoodsBean> goodsList = data.getRows();
            mLyoutAdapter.updateHomeRecommend(goodsList);
            // A page of fewer than 20 rows is taken as the end of the list. Only a toast is shown;
            // loading more is not switched off here.
            if (goodsList.size() < 20) {
                ToastUtils.showShort(getString(R.string.refresh_no_nore), mContext);
            }
        }
    }

    @Override
    public void onFailed() {
        // One failure callback serves both requests, so both the refresh header and the load-more
        // footer are stopped.
        refreshHome.finishRefresh();
        refreshHome.finishLoadMore();
    }

    @Override
    public void finish() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked view carries its GoodsBean as a tag. Other view ids and the position are
        // ignored.
        switch (view.getId()) {
            case R.id.ll_item_popular_layout:
                GoodsBean popularBean = (GoodsBean) view.getTag();
                jumpGoodsDetails(popularBean);
                break;
            case R.id.rl_item_recommend_layout:
                GoodsBean recommendBean = (GoodsBean) view.getTag();
                jumpGoodsDetails(recommendBean);
                break;
        }
    }

    private void jumpGoodsDetails(GoodsBean data) {
        // A view without a tag gives null here, and the tap does nothing.
        if (data != null) {
            ARouterHelper.openGoodsDetailsPage(IARouterConst.PATH_GOODS_DETAILS, data.getSku());
        }
    }
}
