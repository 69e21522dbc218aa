/*
 * A banner entry whose bannerType picks which of categoryId, sku or h5Url is the target; all
 * fields are read-only.
 */
package com.mibedex.shoper.bean;

/**
 * bannerType: 1 opens a category, 2 a goods page, 3 a web page.
 */
public class BannerBean {
    private String bannerImage;
    private int bannerType;
    private int categoryId;
    private String sku;
    private String h5Url;

    public String getBannerImage() {
        return bannerImage;
    }

    public int getBannerType() {
        return bannerType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getSku() {
        return sku;
    }

    public String getH5Url() {
        return h5Url;
    }
}
