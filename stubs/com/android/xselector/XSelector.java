// Stand-in for XSelector (com.android.xselector): only the members this app calls.
package com.android.xselector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

public class XSelector {
    private XSelector() {
    }

    public static DrawableSelector drawableSelector() {
        return new DrawableSelector();
    }

    /** Builds a StateListDrawable: the selected drawable while the view is selected, else the default. */
    public static class DrawableSelector {
        private int defaultRes;
        private int selectedRes;

        public DrawableSelector defaultDrawable(int drawableRes) {
            this.defaultRes = drawableRes;
            return this;
        }

        public DrawableSelector selectedDrawable(int drawableRes) {
            this.selectedRes = drawableRes;
            return this;
        }

        /** Sets the selector as the image of an ImageView, or as the background of any other view. */
        public void into(View view) {
            Context context = view.getContext();
            StateListDrawable states = new StateListDrawable();
            Drawable selected = load(context, selectedRes);
            Drawable normal = load(context, defaultRes);
            if (selected != null) {
                states.addState(new int[]{android.R.attr.state_selected}, selected);
            }
            if (normal != null) {
                states.addState(new int[]{}, normal);
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(states);
            } else {
                view.setBackground(states);
            }
        }

        private static Drawable load(Context context, int res) {
            if (res == 0) {
                return null;
            }
            try {
                return context.getResources().getDrawable(res);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
