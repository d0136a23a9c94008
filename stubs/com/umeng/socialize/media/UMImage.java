// Stand-in for UMImage (com.umeng.socialize.media): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share, given by its address (URL or file path), with an optional thumbnail. */
public class UMImage {

    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private final Context context;
    private final String address;
    private UMImage thumb;

    public UMImage(Context context, String address) {
        this.context = context;
        this.address = address;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
