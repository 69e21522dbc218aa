/*
 * The signed-in user's profile and four order counts. All read-only; head_image keeps its
 * underscore because that is the key read into it.
 */
package com.mibedex.shoper.bean;

public class UserInfoBean {
    private int id;
    private String mobile;
    private int gender;
    private String token;
    private String username;
    private String head_image;
    private int unpaidCount;
    private int waitShipmentsCount;
    private int waitTackProductCount;
    private int afterSaleCount;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getGender() {
        return gender;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getHead_image() {
        return head_image;
    }

    public int getUnpaidCount() {
        return unpaidCount;
    }

    public int getWaitShipmentsCount() {
        return waitShipmentsCount;
    }

    public int getWaitTackProductCount() {
        return waitTackProductCount;
    }

    public int getAfterSaleCount() {
        return afterSaleCount;
    }
}
