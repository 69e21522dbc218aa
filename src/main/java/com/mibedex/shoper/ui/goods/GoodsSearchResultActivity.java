/*
 * Shows goods search results and is reached through its router path. The user types a name and
 * submits it with the search button or the keyboard's search action; the presenter answers through
 * the SearchView callbacks. A new search starts at page 1 and keeps its trimmed text in
 * mSearchContent. Load-more requests the next page for that same text, and mCurrentPage advances
 * only when a page arrives. Pull-to-refresh is turned off, so onRefreshData answers a new search
 * by replacing the list, while onLoadMoreData appends to it. Tapping a result opens its details
 * page by SKU.
 */
package com.mibedex.shoper.ui.goods;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsBean;
import com.mibedex.shoper.bean.GoodsListBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.category.adapter.GoodsListAdapter;
import com.mibedex.shoper.ui.goods.presenter.GoodsSearchPresenter;
import com.mibedex.shoper.weight.GridDividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.recycler.BaseRecViewAdapter;
import com.obnolix.common.utils.KeyboardUtils;
import com.obnolix.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = IARouterConst.PATH_GOODS_SEARCH_RESULT)
public class GoodsSearchResultActivity extends BaseActivity<GoodsSearchPresenter>
        implements AppView.SearchView, BaseRecViewAdapter.OnItemClickListener {

    private RecyclerView rvContent;
    private GoodsListAdapter mAdapter;
    /**
     * Backing list handed to the adapter when it is built; onRefreshData checks its size to decide
     * on the empty layout.
     */
    private ArrayList<GoodsBean> mGoodsList = new ArrayList<>();
    private EditText etSearchContent;
    private SmartRefreshLayout refreshSearch;
    private int mCurrentPage = 1;
    /**
     * The text of the last search, which load-more pages.
     */
    private String mSearchContent;

    @Override
    protected GoodsSearchPresenter createPresenter() {
        return new GoodsSearchPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_search_result;
    }

    @Override
    public View getLoadingTargetView() {
        return rvContent;
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initView() {
        // Fills any router-injected fields before the views are set up.
        ARouter.getInstance().inject(this);
        refreshSearch = findViewById(R.id.refresh_search_good);
        rvContent = findViewById(R.id.rv_main_search_list);
        etSearchContent = findViewById(R.id.et_search_contnet);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodsListAdapter(this, mGoodsList);
        rvContent.setAdapter(mAdapter);
        rvContent.addItemDecoration(
                new GridDividerItemDecoration(10, getResources().getColor(R.color.common_bg)));
        mAdapter.setItemClickListener(this);
        // Only the load-more footer is used; new result sets come from searchByName rather than a
        // pull gesture.
        refreshSearch.setEnableRefresh(false);
        refreshSearch.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchByName();
            }
        });
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search, but true is returned for every action
                // id, which reports each one as handled.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchByName();
                        break;
                    default:
                        break;
                }
                return  true;
            }
        });
        findViewById(R.id.iv_goods_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the keyboard on the search field once the views are set up, so the user can start
        // typing.
        KeyboardUtils.showKeyboard(this, etSearchContent);
    }

    @Override
    protected void initData() {

    }

    private void searchByName() {
        // Every new search resets paging, so a later load-more asks for page 2.
        mCurrentPage = 1;
        if (mBasePresenter != null) {
            // The text is saved before the request so that load-more pages the same query.
            mSearchContent = etSearchContent.getText().toString().trim();
            mBasePresenter.searchGoodsListByName(mSearchContent, mCurrentPage);

        }
    }

    private void loadMoreData() {
        if (mBasePresenter != null) {
            // The last search's text is paged, not the field, which may have been edited since.
            mBasePresenter.searchGoodsListByName(mSearchContent, mCurrentPage + 1);
        }
    }

    @Override
    public void onRefreshData(GoodsListBean data) {
        // The keyboard is hidden once results arrive, so it no longer covers the list.
        KeyboardUtils.tryHideKeyboard(this, etSearchContent);
        refreshSearch.finishRefresh();
        if (data != null) {
            // A new search replaces the list instead of appending to it.
            mAdapter.setData(data.getRows());
            // The emptiness check reads mGoodsList, the list given to the adapter, not the rows
            // just received.
            if (mGoodsList.size() == 0)  {
                showEmptyLayout(true);
            }
        }
    }

    @Override
    public void onLoadMoreData(GoodsListBean data) {

        refreshSearch.finishLoadMore();
        if (data != null) {
            // Only a response with data advances the page. A failed call or null data leaves it
            // unchanged, so the next load-more asks for the same page.
            mCurrentPage ++;
            List<GoodsBean> goodsList = data.getRows();
            mAdapter.addData(goodsList);
            // Fewer than 20 rows is taken as the last page, and a toast says so; load-more stays
            // enabled.
            if (goodsList.size() < 20) {
                ToastUtils.showShort(getString(R.string.refresh_no_nore), GoodsSearchResultActivity.this);
            }
        }
    }

    @Override
    public void onFailed() {
        // One failure callback serves both requests, so both indicators are stopped.
        refreshSearch.finishRefresh();
        refreshSearch.finishLoadMore();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view != null) {
            // Each row view carries its GoodsBean as its tag; without one the tap is ignored.
            GoodsBean bean = (GoodsBean) view.getTag();
            if (bean != null) {
                ARouterHelper.openGoodsDetailsPage(IARouterConst.PATH_GOODS_DETAILS, bean.getSku());
            }

        }
    }
}
