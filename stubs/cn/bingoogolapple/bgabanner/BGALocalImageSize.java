// Stand-in for BGABanner's BGALocalImageSize (cn.bingoogolapple.bgabanner): only the members this app calls.
package cn.bingoogolapple.bgabanner;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Size bounds for decoding local drawables: a decoded bitmap is shrunk by powers of two while it
 * is larger than maxWidth x maxHeight, as long as it stays at least minWidth x minHeight.
 */
public class BGALocalImageSize {

    private final int mMaxWidth;
    private final int mMaxHeight;
    private final float mMinWidth;
    private final float mMinHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mMinWidth = minWidth;
        mMinHeight = minHeight;
    }

    /** Decodes the drawable resource within the bounds; null when it is not a bitmap. */
    Bitmap decode(Resources res, int resId) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        int sample = 1;
        while ((width / sample > mMaxWidth || height / sample > mMaxHeight)
                && width / (sample * 2) >= mMinWidth && height / (sample * 2) >= mMinHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
