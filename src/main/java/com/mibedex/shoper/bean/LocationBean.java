/*
 * Extends OrderDetailsBaseBean so an address can sit in one list with OrderGoodsBean rows, told
 * apart by beanType. Every field but lastUsing is read-only after parsing.
 */
package com.mibedex.shoper.bean;

/**
 * lastUsing is set by the address list for the address last chosen.
 */
public class LocationBean extends OrderDetailsBaseBean {
    private int id;
    private String receiveName;
    private String mobile;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String addressDetail;
    /**
     * An int flag as sent by the server, not a boolean.
     */
    private int isDefault;
    private int areaId;
    /**
     * Defaults to false after parsing; only setLastUsing changes it.
     */
    private boolean lastUsing;

    public int getId() {
        return id;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getAreaId() {
        return areaId;
    }

    public boolean isLastUsing() {
        return lastUsing;
    }

    public void setLastUsing(boolean lastUsing) {
        this.lastUsing = lastUsing;
    }
}
