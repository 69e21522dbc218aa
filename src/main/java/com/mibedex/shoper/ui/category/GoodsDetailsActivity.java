/*
 * Loads one goods item by product_sku and fills the page when the presenter calls
 * loadGoodsDetails, keeping the result in mDetailsBean. Taps on the spec row and the two buy
 * buttons open the sku dialog, which opens only once mDetailsBean is set; its commit either adds
 * the sku to the cart through the presenter, which reports back through addOrderCardSuccess, or
 * opens the place-order page with a unit count. Recommended goods load on their own request and
 * open another details page when tapped.
 */
package com.mibedex.shoper.ui.category;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsBean;
import com.mibedex.shoper.bean.GoodsDetailsBean;
import com.mibedex.shoper.bean.GoodsSkuBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.category.adapter.GoodsRecommendAdapter;
import com.mibedex.shoper.ui.category.presenter.GoodsDetailsPresenter;
import com.mibedex.shoper.ui.goods.adapter.GoodsImagesAdapter;
import com.mibedex.shoper.weight.GridDividerItemDecoration;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.events.GoodsDetailsEvents;
import com.obnolix.common.recycler.BaseRecViewAdapter;
import com.obnolix.common.utils.ToastUtils;
import com.obnolix.common.utils.ToolBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Goods details: images, prices, specs and recommended goods. A sku and count chosen in the sku
 * dialog go to the cart, or, through buy-now, to the order confirmation.
 */
@Route(path = IARouterConst.PATH_GOODS_DETAILS)
public class GoodsDetailsActivity extends BaseActivity<GoodsDetailsPresenter> implements AppView.GoodsDetailsView, View.OnClickListener {

    /**
     * Filled from the product_sku extra by ARouter inject in initView, and null until then;
     * initData sends it to both presenter requests.
     */
    @Autowired
    public String product_sku;

    private NestedScrollView svDetails;
    private ViewPager vpImages;
    private TextView tvPrice, tvTitle, tvDesc, tvSpec, tvCart;
    private GoodsRecommendAdapter mRecommendAdapter;
    private List<GoodsBean> mRecommendList = new ArrayList<>();
    /**
     * Null until loadGoodsDetails runs, and showSkuDialog does nothing while it is null.
     */
    private GoodsDetailsBean mDetailsBean;

    @Override
    protected GoodsDetailsPresenter createPresenter() {
        return new GoodsDetailsPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public View getLoadingTargetView() {
        return svDetails;
    }

    @Override
    protected void initTitleBar() {
        new ToolBarHelper(toolbar)
                .setTittle(getString(R.string.goods_details_title))
                .setLeftDrawable(R.mipmap.ic_back)
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        // Copies the product_sku extra into its field; any read of product_sku before this call
        // sees null.
        ARouter.getInstance().inject(this);
        svDetails = findViewById(R.id.sv_goods_details);
        vpImages = findViewById(R.id.vp_goods_details_images);
        tvPrice = findViewById(R.id.tv_goods_details_price);
        tvTitle = findViewById(R.id.tv_goods_details_title);
        tvDesc = findViewById(R.id.tv_goods_details_desc);
        tvSpec = findViewById(R.id.tv_goods_details_spec);
        tvCart = findViewById(R.id.tv_goods_details_cart);
        RecyclerView rvRecommend = findViewById(R.id.rv_goods_details_recommend);
        // Recommended goods show three to a row.
        rvRecommend.setLayoutManager(new GridLayoutManager(this, 3));
        mRecommendAdapter = new GoodsRecommendAdapter(this, mRecommendList);
        rvRecommend.setAdapter(mRecommendAdapter);
        rvRecommend.addItemDecoration(new GridDividerItemDecoration(10, getResources().getColor(R.color.white)));
        mRecommendAdapter.setItemClickListener(new BaseRecViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each item view carries its GoodsBean as a tag, and a view without one is
                // ignored.
                GoodsBean bean = (GoodsBean) view.getTag();
                if (bean != null) {
                    ARouterHelper.openGoodsDetailsPage(IARouterConst.PATH_GOODS_DETAILS, bean.getSku());
                }
            }
        });
        findViewById(R.id.rl_goods_details_spec).setOnClickListener(this);
        findViewById(R.id.tv_goods_details_add_cart).setOnClickListener(this);
        findViewById(R.id.tv_goods_details_buy_now).setOnClickListener(this);
        tvCart.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both requests use the same sku, and their answers arrive separately through
        // loadGoodsDetails and loadRecommendGoodsSuccess.
        if (mBasePresenter != null) {
            mBasePresenter.getGoodsDetailsInfo(product_sku, false);
            mBasePresenter.getRecommendGoodsById(product_sku);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The spec row and add-to-cart open the same dialog in cart mode.
            case R.id.rl_goods_details_spec:
            case R.id.tv_goods_details_add_cart:
                showSkuDialog(false);
                break;
            case R.id.tv_goods_details_buy_now:
                showSkuDialog(true);
                break;
            case R.id.tv_goods_details_cart:
                // The event is posted before the main page is opened.
                EventBus.getDefault().post(new GoodsDetailsEvents(GoodsDetailsEvents.JUMP_TO_CART_OPERATE));
                ARouterHelper.openPage(IARouterConst.PATH_MAIN_PAGE);
                break;
        }
    }

    /**
     * Buy-now passes the count in single units: boxes times the box spec.
     */
    private void showSkuDialog(final boolean isBuyNow) {
        if (mDetailsBean == null) {
            return;
        }
        new GoodsSkuDialog().startDialog(getFragmentManager(), mDetailsBean.getSpecs(), new GoodsSkuDialog.GoodsSkuCommitListener() {
            @Override
            public void onCommit(GoodsSkuBean bean) {
                if (bean == null) {
                    return;
                }
                // The chosen spec is shown in both modes, before buying or adding.
                tvSpec.setText(bean.getSpec());
                if (isBuyNow) {
                    // For sellingMode 2, 3 boxes with boxSpec 12 send 36; for sellingMode 1, a
                    // count of 3 stays 3.
                    int count = bean.getSellingMode() == 1 ? bean.getCount() : bean.getCount() * bean.getBoxSpec();
                    ARouterHelper.openOrderDetailsPage(IARouterConst.PATH_PLACE_ORDER, 0, count, bean.getSku());
                } else if (mBasePresenter != null) {
                    // The presenter reports the new cart count back through addOrderCardSuccess.
                    mBasePresenter.addOrderCart(bean);
                }
            }
        });
    }

    @Override
    public void loadGoodsDetails(final GoodsDetailsBean bean) {
        mDetailsBean = bean;
        vpImages.setAdapter(new GoodsImagesAdapter(this, bean.getImages(), new BaseRecViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The whole image list goes to the image page as a Gson JSON string, together with
                // the tapped index.
                ARouterHelper.openGoodsImages(IARouterConst.PATH_GOODS_IMAGES, new Gson().toJson(bean.getImages()), position);
            }
        }));
        tvPrice.setText(String.format(getString(R.string.good_price), bean.getFinalPrice()));
        tvTitle.setText(bean.getTitle());
        tvDesc.setText(bean.getDescription());
        // If several specs are selected the last one wins; if none is, tvSpec keeps its current
        // text.
        for (GoodsSkuBean sku : bean.getSpecs()) {
            if (sku.isSelected()) {
                tvSpec.setText(sku.getSpec());
            }
        }
        // Seeds the cart counter with the count the server sent for this goods item.
        updateCartCount(bean.getCartBoxCount());
    }

    @Override
    public void addOrderCardSuccess(int count) {
        ToastUtils.showShort(getString(R.string.goods_details_add_cart_success), this);
        // The count from the presenter replaces the counter text.
        updateCartCount(count);
    }

    private void updateCartCount(int count) {
        tvCart.setText(String.format(getString(R.string.goods_details_cart_count), count));
    }

    @Override
    public void loadRecommendGoodsSuccess(List<GoodsBean> goodsBeanList) {
        mRecommendAdapter.setData(goodsBeanList);
    }
}
