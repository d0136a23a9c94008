/*
 * Pairs an int type with a message string set in the constructor; the setters can replace either
 * later, and neither value is checked.
 */
package com.brimetra.activity.mainfragmentactivity;

public class Data {

    private int type;
    private String message;

    public Data(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
