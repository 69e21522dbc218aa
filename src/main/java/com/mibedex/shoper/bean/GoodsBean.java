/*
 * A goods summary for lists and grids; its sku is what list and recommend taps pass on to open the
 * details page. Prices are read-only doubles.
 */
package com.mibedex.shoper.bean;

public class GoodsBean {
    private String sku;
    private String mainImage;
    private String title;
    private String description;
    private double finalPrice;
    private double marketPrice;

    public String getSku() {
        return sku;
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

    public double getMarketPrice() {
        return marketPrice;
    }
}
