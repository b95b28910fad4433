package com.video.lizhi.server.entry;

import java.util.ArrayList;

/**
 * The province list (top level) and, for each province, its name and cities.
 */
public class CitysInfo {
    private String provName;
    private ArrayList<CityBean> citys;
    private ArrayList<CitysInfo> provList;

    public String getProvName() {
        return provName;
    }

    public ArrayList<CityBean> getCitys() {
        return citys;
    }

    public ArrayList<CitysInfo> getProvList() {
        return provList;
    }
}
