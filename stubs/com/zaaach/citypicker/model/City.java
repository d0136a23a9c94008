// Stand-in for CityPicker's City model (com.zaaach.citypicker.model): only the members this app calls.
package com.zaaach.citypicker.model;

public class City {
    private final String name;
    private final String province;
    private final String code;

    public City(String name, String province, String code) {
        this.name = name == null ? "" : name;
        this.province = province == null ? "" : province;
        this.code = code == null ? "" : code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
