// Stand-in for youth Banner 1.x's ImageLoaderInterface (com.youth.banner.loader): only the members this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes the view of one banner page and loads one image (an element of setImages) into it. */
public interface ImageLoaderInterface {

    void displayImage(Context context, Object path, ImageView imageView);

    ImageView createImageView(Context context);
}
