// Stand-in for BottomDialog's OnItemClickListener (me.curzbin.library): only the members this app implements.
package me.curzbin.library;

public interface OnItemClickListener {
    void click(Item item);
}
