/*
 * Builds the row of page-indicator dots for a carousel inside a given LinearLayout and marks which
 * dot is current. Configure it with init and the size and drawable setters, then call build, which
 * discards old children and adds one ImageView per page. Afterwards, setCurrentPage enables only
 * the dot at its index. The three-argument constructor runs init and build at once, so setters
 * called later take effect only on the next build.
 */
package com.mibedex.shoper.weight;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mibedex.shoper.R;
import com.obnolix.common.utils.ScreenUtils;

/**
 * 添加轮播图点
 */
public class AddPoint {
    private LinearLayout mLayout;
    private int mPageNum;
    private Context mContext;
    /**
     * Dot size is in dp and is converted to pixels in build.
     */
    private int mPointWidth = 5 ;
    private int mPointHeight = 5 ;
    /**
     * Zero means the default selector drawable is used.
     */
    private int mPointDrawableId;

    public static final int DEFAULT_MARGIN = 4 ;
    public AddPoint(){

    }

    public AddPoint(Context context,LinearLayout layout,int pageNum){
        init(context,layout,pageNum).build();
    }


    public AddPoint init(Context context,LinearLayout layout,int pageNum){
        this.mLayout = layout;
        this.mPageNum = pageNum;
        this.mContext = context;

        return this;
    }


    public AddPoint build(){
        mLayout.removeAllViews();
        if(mPageNum == 1){
            // A single page hides the row but keeps its space, since an INVISIBLE view still takes
            // part in layout.
            mLayout.setVisibility(View.INVISIBLE);
        } else {
            mLayout.setVisibility(View.VISIBLE);
        }
        // The loop counts from 1, but dots are added in order, so child index 0 is page 0.
        for (int i = 1; i <= mPageNum; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(mPointDrawableId!=0?mPointDrawableId:R.drawable.selector_banner_point);
            imageView.setImageLevel(0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtils.dp2px(mContext, mPointWidth), ScreenUtils.dp2px(mContext, mPointHeight));
            // Each dot gets 4 dp on both sides, so neighbouring dots sit 8 dp apart.
            layoutParams.setMargins(ScreenUtils.dp2px(mContext,DEFAULT_MARGIN), 0, ScreenUtils.dp2px(mContext,DEFAULT_MARGIN), 0);
            imageView.setLayoutParams(layoutParams);
            mLayout.addView(imageView);
        }

        return this;
    }


    public AddPoint setCurrentPage(int page) {
        // Out-of-range pages leave every dot unchanged; with 3 dots, for example, page 3 does
        // nothing.
        if (mLayout.getChildCount() > page) {
            for (int i = 0; i < mLayout.getChildCount(); i++) {
                ImageView imageView = (ImageView) mLayout.getChildAt(i);
                imageView.setEnabled(false);
            }
            ImageView iv = (ImageView) mLayout.getChildAt(page);
            if (iv != null) {
                iv.setEnabled(true);
            }
        }

        return this ;
    }


    public AddPoint setPointWidth(int width){
        this.mPointWidth = width;
        return this ;
    }

    public AddPoint setPointHeight(int height){
        this.mPointHeight = height;
        return this ;
    }

    public AddPoint setPointDefaultDrawable(int resId){
        this.mPointDrawableId = resId;
        return this ;
    }

    public AddPoint setLayoutParams(int pointWidth,int pointHeight){
        this.mPointWidth = pointWidth;
        this.mPointHeight = pointHeight;
        return this ;
    }

    public int getSize() {
        // Returns 0 before init has set a layout.
        return mLayout!=null?mLayout.getChildCount():0;
    }
}
