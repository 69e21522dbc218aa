/*
 * One order in a list: its number, money, pay method, sample flag, goods lines and status code,
 * all read-only.
 */
package com.mibedex.shoper.bean;

import java.util.List;

/**
 * status: 0 to pay, 1 cancelled, 2 and 3 to send, 4 and 6 to receive, 5 complete, 7 after-sale.
 */
public class OrderBean {
    private String orderNo;
    private int payMethod;
    private double depositAmount;
    private double amount;
    private int isSample;
    /**
     * Reuses the cart line type, so ordered goods follow the same sellingMode and boxSpec rules.
     */
    private List<CartGoodsBean> products;
    private int status;

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public double getAmount() {
        return amount;
    }

    public int getIsSample() {
        return isSample;
    }

    public List<CartGoodsBean> getProducts() {
        return products;
    }

    public int getStatus() {
        return status;
    }
}
