/*
 * A list of orders; rows is null when the response omits it.
 */
package com.mibedex.shoper.bean;

import java.util.List;

public class OrderListBean {
    private List<OrderBean> rows;

    public List<OrderBean> getRows() {
        return rows;
    }
}
