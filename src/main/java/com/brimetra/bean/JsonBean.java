package com.brimetra.bean;

import java.util.List;

/**
 * One province of the address picker data (assets/province.json): its name and its cities, each
 * with its list of area names.
 */
public class JsonBean {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * Text the picker wheel shows for this province.
     */
    public String getPickerViewText() {
        // Returns null when name was never set.
        return name;
    }

    /**
     * One city with its area names. area is a plain List<String> and is stored by reference, not
     * copied.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
