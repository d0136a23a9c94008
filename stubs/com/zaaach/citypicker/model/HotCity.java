// Stand-in for CityPicker's HotCity model (com.zaaach.citypicker.model): only the members this app calls.
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
