package com.mibedex.shoper.bean;

public class SortBean {
    private int timeOrder;
    private int soldOrder;
    private int priceOrder;

    /**
     * Each order is 0 when the list is not sorted by it, 1 for descending and 2 for ascending.
     */
    public SortBean(int timeOrder, int soldOrder, int priceOrder) {
        this.timeOrder = timeOrder;
        this.soldOrder = soldOrder;
        this.priceOrder = priceOrder;
    }

    public boolean isTimeOrder() {
        return timeOrder != 0;
    }

    public boolean isSoldOrder() {
        return soldOrder != 0;
    }

    public int getTimeOrder() {
        return timeOrder;
    }

    public int getSoldOrder() {
        return soldOrder;
    }

    public int getPriceOrder() {
        return priceOrder;
    }
}
