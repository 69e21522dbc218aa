/*
 * Shows a list of goods images in a swipeable pager, opened at a chosen page. initView first
 * injects the JSON list and the start index from the intent. It then parses the JSON with Gson
 * into a list of image strings and hands it to GoodsImagesAdapter without a tap listener, so the
 * pages only swipe.
 */
package com.mibedex.shoper.ui.goods;

import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mibedex.shoper.R;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.goods.adapter.GoodsImagesAdapter;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.base.inter.Presenter;

import java.util.List;

/**
 * The goods' images, swiped through from the one tapped.
 */
@Route(path = IARouterConst.PATH_GOODS_IMAGES)
public class GoodsImagesActivity extends BaseActivity {

    @Autowired
    public String goodsImagesJson;
    @Autowired
    public int position;

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_images;
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initView() {
        // Must run before the parse below, because goodsImagesJson stays null until the intent
        // extras are injected.
        ARouter.getInstance().inject(this);
        // A missing extra parses to a null list, which the adapter shows as zero pages.
        List<String> images = new Gson().fromJson(goodsImagesJson, new TypeToken<List<String>>() {
        }.getType());
        ViewPager vpImages = findViewById(R.id.vp_goods_images);
        vpImages.setAdapter(new GoodsImagesAdapter(this, images, null));
        // The pager opens on the index that came in the position extra, not on the first image.
        vpImages.setCurrentItem(position);
    }

    @Override
    protected void initData() {
    }
}
