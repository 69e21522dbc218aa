/*
 * A list of addresses; rows is null when the response omits it.
 */
package com.mibedex.shoper.bean;

import java.util.List;

public class LocationListBean {
    private List<LocationBean> rows;

    public List<LocationBean> getRows() {
        return rows;
    }
}
