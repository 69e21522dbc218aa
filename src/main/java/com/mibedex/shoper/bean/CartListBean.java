/*
 * Wraps the cart's goods lines and their total amount; itemList is null when the response omits
 * it.
 */
package com.mibedex.shoper.bean;

import java.util.List;

public class CartListBean {
    private List<CartGoodsBean> itemList;
    private double cartTotalAmount;

    public List<CartGoodsBean> getItemList() {
        return itemList;
    }

    public double getCartTotalAmount() {
        return cartTotalAmount;
    }
}
