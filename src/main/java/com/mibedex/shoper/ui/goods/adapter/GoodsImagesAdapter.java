package com.mibedex.shoper.ui.goods.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mibedex.shoper.helper.ImageHelper;

import java.util.List;

/**
 * The goods' images as pages; a tapped page reports itself with its position as the view's tag.
 */
public class GoodsImagesAdapter extends PagerAdapter {
    private Context context;
    private List<String> data;
    private View.OnClickListener onClickListener;

    public GoodsImagesAdapter(Context context, List<String> data, View.OnClickListener onClickListener) {
        this.context = context;
        this.data = data;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setTag(position);
        imageView.setOnClickListener(onClickListener);
        ImageHelper.loadGoodsImage(context, data.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
