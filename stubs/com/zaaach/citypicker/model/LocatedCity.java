// Stand-in for CityPicker's LocatedCity model (com.zaaach.citypicker.model): only the members this app calls.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
