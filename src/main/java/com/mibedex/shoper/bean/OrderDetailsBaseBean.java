package com.mibedex.shoper.bean;

/**
 * A row of the order confirmation: beanType 1 is the address, 2 the goods.
 */
public class OrderDetailsBaseBean {
    private int beanType;

    public int getBeanType() {
        return beanType;
    }

    public void setBeanType(int beanType) {
        this.beanType = beanType;
    }
}
