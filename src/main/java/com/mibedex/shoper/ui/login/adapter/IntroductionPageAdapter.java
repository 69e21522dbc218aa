/*
 * Serves three fixed guide images as ViewPager pages, each stretched to fill the page, all sharing
 * one click listener given at construction.
 */
package com.mibedex.shoper.ui.login.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mibedex.shoper.R;

/**
 * The guide pages, one image each; a tap on a page goes to the listener.
 */
public class IntroductionPageAdapter extends PagerAdapter {
    /**
     * Drawable ids in page order; their count is the page count.
     */
    private static final int[] PAGES = {R.mipmap.ic_guide_page_1, R.mipmap.ic_guide_page_2, R.mipmap.ic_guide_page_3};
    private View.OnClickListener mOnClickListener;

    public IntroductionPageAdapter(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        // FIT_XY stretches each image to the page size, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(PAGES[position]);
        // Every page gets the same listener, which receives the ImageView but no page position.
        imageView.setOnClickListener(mOnClickListener);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
