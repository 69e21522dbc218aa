/*
 * Stand-in for the area entities of the AndroidPicker library (cn.qqtheme.framework), which no
 * package registry serves: an area's id and name, as the app's area data file holds them.
 */
package cn.qqtheme.framework.entity;

public class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
