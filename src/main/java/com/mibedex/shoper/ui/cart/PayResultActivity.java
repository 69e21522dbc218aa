/*
 * Shown after a successful payment: it offers two ways onward and a grid of recommended goods.
 * initData asks the presenter for recommendations, which come back through onLoadMoreData. That
 * callback appends the rows to the adapter and shows the recommend title only when the batch has
 * items. Tapping a recommended item opens its details by SKU. Both buttons open another page and
 * close this one.
 */
package com.mibedex.shoper.ui.cart;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsBean;
import com.mibedex.shoper.bean.GoodsListBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.cart.presenter.PayResultPresenter;
import com.mibedex.shoper.ui.category.adapter.GoodsRecommendAdapter;
import com.mibedex.shoper.weight.GridDividerItemDecoration;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.events.GoodsDetailsEvents;
import com.obnolix.common.recycler.BaseRecViewAdapter;
import com.obnolix.common.utils.ToolBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = IARouterConst.PATH_ORDER_PAYRESULT)
public class PayResultActivity extends BaseActivity<PayResultPresenter> implements AppView.PayResultView, View.OnClickListener {


    /**
     * The same list object is given to the adapter, which shows it as its rows.
     */
    private List<GoodsBean> mRecommendList = new ArrayList<>();
    private GoodsRecommendAdapter mRecommendAdapter;
    private TextView tvRecommendTitle;

    @Override
    protected PayResultPresenter createPresenter() {
        return new PayResultPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initTitleBar() {
        new ToolBarHelper(toolbar)
                .setTittle(getString(R.string.pay_result_success))
                .setLeftDrawable(R.mipmap.ic_back)
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        tvRecommendTitle = (TextView) findViewById(R.id.tv_pay_result_recommend_title);
        RecyclerView rvRecommend = (RecyclerView) findViewById(R.id.rv_pay_result_recommend);
        findViewById(R.id.tv_pay_result_continue).setOnClickListener(this);
        findViewById(R.id.tv_pay_result_check_order).setOnClickListener(this);

        // Recommendations are laid out three per row.
        rvRecommend.setLayoutManager(new GridLayoutManager(this, 3));
        mRecommendAdapter = new GoodsRecommendAdapter(this, mRecommendList);
        rvRecommend.setAdapter(mRecommendAdapter);
        // Adds a 10-unit white divider between the grid cells.
        rvRecommend.addItemDecoration(new GridDividerItemDecoration(10, getResources().getColor(R.color.white)));
        mRecommendAdapter.setItemClickListener(new BaseRecViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter leaves each item's bean in the view tag; a tap on a view with no tag
                // does nothing.
                GoodsBean bean = (GoodsBean) view.getTag();
                if (bean != null) {
                    ARouterHelper.openGoodsDetailsPage(IARouterConst.PATH_GOODS_DETAILS, bean.getSku());
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (mBasePresenter != null) {
            mBasePresenter.getRecommendGoodsById(6);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_result_check_order:
                // Opens the order list and closes this page, so back from the list does not return
                // here.
                ARouterHelper.openMyOrderPage(IARouterConst.PATH_MY_ORDER, 0);
                finish();
                break;
            case R.id.tv_pay_result_continue:
                // Like leaving the payment page, it posts a jump event and then opens the main
                // page, here with the home event instead of the my-page one.
                EventBus.getDefault().post(new GoodsDetailsEvents(GoodsDetailsEvents.JUMP_TO_HOME_OPERATE));
                ARouterHelper.openPage(IARouterConst.PATH_MAIN_PAGE);
                finish();
                break;
        }
    }

    @Override
    public void onLoadMoreData(GoodsListBean data) {
        if (data != null) {
            List<GoodsBean> goodsList = data.getRows();
            mRecommendAdapter.addData(goodsList);

            if (goodsList != null && goodsList.size() > 0) {
                tvRecommendTitle.setVisibility(View.VISIBLE);
            } else {
                tvRecommendTitle.setVisibility(View.GONE);
            }
        }
    }
}
