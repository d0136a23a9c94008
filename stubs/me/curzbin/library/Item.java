// Stand-in for BottomDialog's Item (me.curzbin.library): one menu entry of a BottomDialog.
package me.curzbin.library;

import android.graphics.drawable.Drawable;

public class Item {
    private final int id;
    private final String title;
    private final Drawable icon;

    public Item(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title == null ? "" : title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
