/*
 * Details of one goods item as GoodsDetailsActivity shows them: images fill the pager, specs feed
 * the sku dialog and cartBoxCount seeds the cart counter.
 */
package com.mibedex.shoper.bean;

import java.util.List;

public class GoodsDetailsBean {
    private String title;
    private String description;
    private double finalPrice;
    private List<String> images;
    /**
     * The details page shows the spec text of the selected entry, taking the last one when several
     * are selected.
     */
    private List<GoodsSkuBean> specs;
    private int cartBoxCount;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public List<String> getImages() {
        return images;
    }

    public List<GoodsSkuBean> getSpecs() {
        return specs;
    }

    public int getCartBoxCount() {
        return cartBoxCount;
    }
}
