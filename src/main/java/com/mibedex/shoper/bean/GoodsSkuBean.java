/*
 * One purchasable spec of a goods item, listed in GoodsDetailsBean.specs and handed back by the
 * sku dialog. Only selected and count have setters. The details page turns count into units as
 * count itself when sellingMode is 1, else count times boxSpec, so 2 boxes with boxSpec 6 give 12.
 */
package com.mibedex.shoper.bean;

public class GoodsSkuBean {
    private String sku;
    private String spec;
    /**
     * The details page shows the spec of the entry with this flag set.
     */
    private boolean selected;
    private String mainImage;
    private double finalPrice;
    private String sellingUnit;
    private int sellingMode;
    private int count;
    /**
     * batchLimit and maxNum are read-only limits from the server.
     */
    private int batchLimit;
    private int maxNum;
    private int boxSpec;
    private String unit;

    public String getSku() {
        return sku;
    }

    public String getSpec() {
        return spec;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getMainImage() {
        return mainImage;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public String getSellingUnit() {
        return sellingUnit;
    }

    public int getSellingMode() {
        return sellingMode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getBatchLimit() {
        return batchLimit;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getBoxSpec() {
        return boxSpec;
    }

    public String getUnit() {
        return unit;
    }
}
