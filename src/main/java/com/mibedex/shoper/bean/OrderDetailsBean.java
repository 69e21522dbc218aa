/*
 * The full view of one order: the same status codes and money fields as OrderBean, plus
 * refundReason and the delivery address as a LocationBean. All fields are read-only.
 */
package com.mibedex.shoper.bean;

import java.util.List;

public class OrderDetailsBean {
    private String orderNo;
    private int status;
    private int payMethod;
    private double amount;
    private double depositAmount;
    private int isSample;
    private String refundReason;
    /**
     * Its beanType and lastUsing keep their defaults here, since only the confirmation list and
     * the address list set them.
     */
    private LocationBean address;
    private List<CartGoodsBean> products;

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public double getAmount() {
        return amount;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public int getIsSample() {
        return isSample;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public LocationBean getAddress() {
        return address;
    }

    public List<CartGoodsBean> getProducts() {
        return products;
    }
}
