/*
 * Carries one goods line as read from the server: sku, prices, packing, counts and limits. Only
 * count and deleteSelected have setters, so they are the only values the client changes after
 * parsing.
 */
package com.mibedex.shoper.bean;

/**
 * A goods line of the cart or of an order. sellingMode 1 sells single units, any other boxes of boxSpec units;
 * deleteSelected is the cart's own edit-mode mark.
 */
public class CartGoodsBean {
    private String sku;
    private int count;
    /**
     * Units per box: with sellingMode other than 1, a count of 3 boxes and boxSpec 12 means 36
     * units.
     */
    private int boxSpec;
    private int sellingMode;
    private String sellingUnit;
    private String unit;
    private String mainImage;
    private String title;
    private String description;
    /**
     * Prices are doubles, so sums of several lines can carry rounding error.
     */
    private double finalPrice;
    private double samplePrice;
    private String spec;
    private int quantity;
    private int piece;
    private int isCheck;
    private int batchLimit;
    private int maxNum;
    /**
     * Defaults to false after parsing; only setDeleteSelected changes it.
     */
    private boolean deleteSelected;

    public String getSku() {
        return sku;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getBoxSpec() {
        return boxSpec;
    }

    public int getSellingMode() {
        return sellingMode;
    }

    public String getSellingUnit() {
        return sellingUnit;
    }

    public String getUnit() {
        return unit;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public double getSamplePrice() {
        return samplePrice;
    }

    public String getSpec() {
        return spec;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getPiece() {
        return piece;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getBatchLimit() {
        return batchLimit;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public boolean isDeleteSelected() {
        return deleteSelected;
    }

    public void setDeleteSelected(boolean deleteSelected) {
        this.deleteSelected = deleteSelected;
    }
}
