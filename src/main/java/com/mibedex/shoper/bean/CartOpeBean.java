package com.mibedex.shoper.bean;

/**
 * One cart line to remove, sent as JSON.
 */
public class CartOpeBean {
    private String sku;

    public CartOpeBean(String sku) {
        this.sku = sku;
    }
}
