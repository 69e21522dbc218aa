/*
 * Loads goods images into ImageViews with Glide, first turning a relative image path into an
 * absolute URL by prefixing a fixed image host. Every method repeats that prefix step, then they
 * differ only in placeholder, error image and transformation.
 */
package com.mibedex.shoper.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mibedex.shoper.R;
import com.obnolix.common.utils.ScreenUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @desc ：图片加载帮助类
 */
public class ImageHelper {
    public static void loadGoodsImageNoPlace(Context mContext, String url, ImageView iv) {
        // Empty or null urls go to Glide unchanged, and anything already starting with http, which
        // also covers https, is left alone. For example, goods/1.png gets the host prefix.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http://img.goods-cdn.example/" + url;
        }
        // Sets no placeholder or error drawable, unlike the other loaders.
        Glide.with(mContext).load(url).into(iv);
    }

    public static void loadGoodsImage(Context mContext, String url, ImageView iv) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http://img.goods-cdn.example/" + url;
        }
        // The default goods image is shown both while loading and on failure.
        Glide.with(mContext).load(url).placeholder(R.mipmap.ic_goods_head_default).error(R.mipmap.ic_goods_head_default).into(iv);
    }

    /**
     * 顶部圆角
     *
     * @param mContext
     * @param url
     * @param iv
     */
    public static void loadRoundGoodsImage(Context mContext, String url, int radius, ImageView iv) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http://img.goods-cdn.example/" + url;
        }
        // Rounds the top corners only, with the radius in dp converted to pixels and a margin of
        // 0.
        Glide.with(mContext).load(url).placeholder(R.mipmap.ic_goods_head_default)
                .error(R.mipmap.ic_goods_head_default)
                .bitmapTransform(new RoundedCornersTransformation(mContext, ScreenUtils.dp2px(mContext, radius),
                        0,
                        RoundedCornersTransformation.CornerType.TOP))
                .into(iv);
    }

    public static void loadGoodsImage(Context mContext, String url, int errorImage, ImageView iv) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http://img.goods-cdn.example/" + url;
        }
        // The caller chooses the error drawable, and no placeholder is set.
        Glide.with(mContext).load(url).error(errorImage).into(iv);
    }
}
