package com.velbevel.NetEducation.popwindow.bottomdialog;

/**
 * One region of assets/cn_region.json: a province, city, district or town. pid is the id of the
 * region it lies in ("0" for a province).
 */
public class ProvinceCityCountyTownBean {
    public String id;
    public String name;
    public String pid;
}
