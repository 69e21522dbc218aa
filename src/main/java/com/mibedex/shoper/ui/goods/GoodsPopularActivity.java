/*
 * Shows the popular goods, handed over as one JSON string, in a two-column grid. initView injects
 * that string, parses it with Gson into a RecommendProductBean and gives its list to
 * PopularGoodAdapter. A tap on a cell reads the goods bean from the tapped view's tag and opens
 * its details page by SKU. There is no presenter and initData does nothing, since everything shown
 * comes from the intent.
 */
package com.mibedex.shoper.ui.goods;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsBean;
import com.mibedex.shoper.bean.GoodsHomeBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.goods.adapter.PopularGoodAdapter;
import com.mibedex.shoper.weight.GridDividerItemDecoration;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.base.inter.Presenter;
import com.obnolix.common.recycler.BaseRecViewAdapter;
import com.obnolix.common.utils.ToolBarHelper;

/**
 * The popular goods that the home page hands over as JSON.
 */
@Route(path = IARouterConst.PATH_GOODS_POPULAR)
public class GoodsPopularActivity extends BaseActivity {

    @Autowired
    public String goodsJson;

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_popular;
    }

    @Override
    protected void initTitleBar() {
        // The toolbar gets the popular title and a back icon, and the activity itself listens for
        // toolbar clicks.
        new ToolBarHelper(toolbar)
                .setTittle(getString(R.string.home_popular_title))
                .setLeftDrawable(R.mipmap.ic_back)
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        // Injection has to come first, because goodsJson is null until then.
        ARouter.getInstance().inject(this);
        GoodsHomeBean.RecommendProductBean productBean = new Gson().fromJson(goodsJson, GoodsHomeBean.RecommendProductBean.class);
        RecyclerView rvGoods = findViewById(R.id.rv_goods_popular);
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        // The gaps between cells are drawn in the common background colour, so the cells look
        // separated by the page background.
        rvGoods.addItemDecoration(new GridDividerItemDecoration(10, getResources().getColor(R.color.common_bg)));
        PopularGoodAdapter adapter = new PopularGoodAdapter(this, productBean.getList());
        rvGoods.setAdapter(adapter);
        adapter.setItemClickListener(new BaseRecViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bean comes from the view's tag rather than from the position, so the adapter
                // must tag its item views. An untagged view does nothing.
                GoodsBean bean = (GoodsBean) view.getTag();
                if (bean != null) {
                    ARouterHelper.openGoodsDetailsPage(IARouterConst.PATH_GOODS_DETAILS, bean.getSku());
                }
            }
        });
    }

    @Override
    protected void initData() {
    }
}
