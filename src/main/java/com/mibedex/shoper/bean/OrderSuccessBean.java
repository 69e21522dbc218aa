/*
 * The number of the order just placed; null when the response lacks it.
 */
package com.mibedex.shoper.bean;

public class OrderSuccessBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
