// Stand-in for CityPicker's LocateState (com.zaaach.citypicker.model): the locate states passed to CityPicker.locateComplete.
package com.zaaach.citypicker.model;

public class LocateState {
    /** Locating is in progress (the picker asks for a location when it opens without one). */
    public static final int LOCATING = 123;
    /** The app passes this constant and, in another place, the literal 132 for a successful locate. */
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;

    private LocateState() {
    }
}
