// Stand-in for youth Banner 1.x's ImageLoader (com.youth.banner.loader): only the members this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Base for the app's loaders: they load the image; the page view is a plain ImageView unless overridden. */
public abstract class ImageLoader implements ImageLoaderInterface {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
