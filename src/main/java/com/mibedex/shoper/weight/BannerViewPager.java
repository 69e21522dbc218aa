/*
 * A banner carousel. setImages installs a new adapter that builds one ImageView per page on demand
 * and removes it when the pager destroys that page. It also restarts a Runnable that reposts
 * itself and advances one page every AUTO_PLAY_DELAY milliseconds, wrapping from the last page to
 * the first. The Runnable is queued on this view and is removed when the view leaves the window.
 * The click listener is read at tap time, so it may be set before or after the images.
 */
package com.mibedex.shoper.weight;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mibedex.shoper.helper.ImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the given image URLs as pages (the goods placeholder until one loads), moves to the next
 * every few seconds and reports a tap on a page with its position.
 */
public class BannerViewPager extends ViewPager {
    /**
     * In milliseconds, as postDelayed expects.
     */
    private static final long AUTO_PLAY_DELAY = 3000;
    private List<String> mImages = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            // With zero or one image there is nowhere to move. With three images on page 2, (2 +
            // 1) % 3 gives 0, the first page.
            if (mImages.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % mImages.size());
            }
            // Reposts even when it did not move, so the loop runs until removeCallbacks stops it.
            postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(List<String> images) {
        // Keeps the caller's list reference. getCount and each new page read it at the time they
        // run.
        mImages = images;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageHelper.loadGoodsImage(getContext(), mImages.get(position), imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position);
                        }
                    }
                });
                // The ImageView is both the added child and the returned key, which is what
                // isViewFromObject's identity check relies on.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Removing first leaves at most one pending run, so repeated setImages calls restart the
        // timer instead of speeding up the rotation.
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, AUTO_PLAY_DELAY);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so that no queued run is still pending for a detached view.
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
