/*
 * Runs a goods search from a text field above the stored search history. initView wires the field,
 * the buttons and a SearchHistoryAdapter over an initially empty list. initData then fills the
 * adapter from SearchHistoryHelper and is called again after every change to the stored history,
 * so the list mirrors storage. Every search path (the keyboard action, the search button or a
 * tapped history row) ends in search(), which records the query before deciding where to go.
 */
package com.mibedex.shoper.ui.goods;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mibedex.shoper.R;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.helper.SearchHistoryHelper;
import com.mibedex.shoper.ui.goods.adapter.SearchHistoryAdapter;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.base.inter.Presenter;
import com.obnolix.common.recycler.BaseRecViewAdapter;
import com.obnolix.common.utils.KeyboardUtils;

import java.util.ArrayList;

/**
 * The search entry: a query field over the search history. A search is recorded and opens the
 * goods list for that name, or, with isForResult, goes back to the caller under RESULT_QUERY.
 */
@Route(path = IARouterConst.PATH_GOODS_SEARCH)
public class GoodsSearchActivity extends BaseActivity implements BaseRecViewAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Extra key under which the query goes back to the caller when isForResult is set.
     */
    public static final String RESULT_QUERY = "search_query";

    @Autowired
    public boolean isForResult;

    private EditText etSearchContent;
    private SearchHistoryAdapter mAdapter;
    /**
     * Handed to the adapter as its first data, so the list exists before initData loads the stored
     * history.
     */
    private ArrayList<String> mHistoryList = new ArrayList<>();

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initView() {
        // Runs before anything reads isForResult, which search() checks.
        ARouter.getInstance().inject(this);
        etSearchContent = findViewById(R.id.et_search_contnet);
        RecyclerView rvHistory = findViewById(R.id.rv_search_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchHistoryAdapter(this, mHistoryList);
        mAdapter.setItemClickListener(this);
        rvHistory.setAdapter(mAdapter);
        findViewById(R.id.iv_goods_search_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_search_history_clear).setOnClickListener(this);
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key does the same as the search button: the trimmed text
                // goes to search().
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearchContent.getText().toString().trim());
                }
                // Each editor action is marked as handled, whether it is a search or not.
                return true;
            }
        });
        KeyboardUtils.showKeyboard(this, etSearchContent);
    }

    @Override
    protected void initData() {
        // Replaces the rows with what is stored now; this is the reload called after each add or
        // removal.
        mAdapter.setData(SearchHistoryHelper.getSearchHistory(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goods_search_back:
                finish();
                break;
            case R.id.tv_search:
                search(etSearchContent.getText().toString().trim());
                break;
            case R.id.tv_search_history_clear:
                // Clears the stored history, then reloads so the list empties.
                SearchHistoryHelper.removeAllSearchHistory(this);
                initData();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Both the row text and its delete view carry the query as their tag, and the view id
        // tells which of the two was tapped.
        String query = (String) view.getTag();
        if (view.getId() == R.id.tv_item_search_history_delete) {
            SearchHistoryHelper.removeSearchHistory(this, query);
            initData();
        } else {
            // The field then shows the re-run query, just as a typed search would leave it.
            etSearchContent.setText(query);
            search(query);
        }
    }

    private void search(String query) {
        // Callers trim typed text, so a blank or whitespace-only field is ignored and nothing is
        // recorded or opened.
        if (query.isEmpty()) {
            return;
        }
        // The query is recorded and the list reloaded before leaving, so the new query is listed
        // on return.
        SearchHistoryHelper.addSearchHistory(this, query);
        initData();
        if (isForResult) {
            // Hands the query back as RESULT_OK under RESULT_QUERY and closes.
            setResult(RESULT_OK, new Intent().putExtra(RESULT_QUERY, query));
            finish();
        } else {
            // Otherwise opens the goods list page with 0 and the query. This screen is not
            // finished, so back returns to it.
            ARouterHelper.openGoodsListPage(IARouterConst.PATH_CATEGORY_GOODS_LIST, 0, query);
        }
    }
}
