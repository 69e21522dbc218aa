/*
 * One page of goods; the goods list screen counts pages itself and does not read currentPage.
 */
package com.mibedex.shoper.bean;

import java.util.List;

public class GoodsListBean {
    private List<GoodsBean> rows;
    private int currentPage;

    public List<GoodsBean> getRows() {
        return rows;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
