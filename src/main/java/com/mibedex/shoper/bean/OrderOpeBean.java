package com.mibedex.shoper.bean;

/**
 * One ordered sku and its count in single units, sent as JSON.
 */
public class OrderOpeBean {
    private String sku;
    private String count;

    public OrderOpeBean(String sku, String count) {
        this.sku = sku;
        this.count = count;
    }
}
