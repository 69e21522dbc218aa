/*
 * A category tree node: children holds sub-categories of the same type, so the tree can nest to
 * any depth, and selected is changed only through setSelected.
 */
package com.mibedex.shoper.bean;

import java.util.List;

public class GoodsCategoryBean {
    private int id;
    private String name;
    private String icon;
    private List<GoodsCategoryBean> children;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<GoodsCategoryBean> getChildren() {
        return children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
