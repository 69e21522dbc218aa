/*
 * Turns a list of image strings into ViewPager pages, one ImageView per entry, loaded through
 * ImageHelper. Each page's view is also its key object, which isViewFromObject compares by
 * identity and destroyItem removes from the container. A listener, when given, receives the tapped
 * ImageView and its page position.
 */
package com.mibedex.shoper.ui.goods.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mibedex.shoper.helper.ImageHelper;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.List;

/**
 * The goods' images as pages; a tapped page reports its position.
 */
public class GoodsImagesAdapter extends PagerAdapter {
    private Context context;
    private List<String> data;
    private BaseRecViewAdapter.OnItemClickListener onItemClickListener;

    public GoodsImagesAdapter(Context context, List<String> data, BaseRecViewAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.data = data;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return data != null ? data.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER keeps the whole image visible, scaled to fit the page.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Without a listener the pages get no click handler at all; GoodsImagesActivity passes
        // none.
        if (onItemClickListener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when this page was built.
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
        ImageHelper.loadGoodsImage(context, data.get(position), imageView);
        // The view must be added here and returned, because it is the key the pager later hands to
        // isViewFromObject and destroyItem.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
