/*
 * The goods row of the order confirmation, sharing beanType with the address row and holding the
 * line items and three amounts.
 */
package com.mibedex.shoper.bean;

import java.util.List;

public class OrderGoodsBean extends OrderDetailsBaseBean {
    private double actualAmount;
    private double depositAmount;
    private double codActualAmount;
    private List<CartGoodsBean> itemList;

    public double getActualAmount() {
        return actualAmount;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public double getCodActualAmount() {
        return codActualAmount;
    }

    public List<CartGoodsBean> getItemList() {
        return itemList;
    }
}
