// Stand-in for ShareAction (com.umeng.socialize): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Collects what to share and where. The share service is not part of this build, so share()
 * sends nothing: it tells the callback the share started and then that it failed.
 */
public class ShareAction {

    private final Activity activity;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * With no callback this returns at once; the real Umeng ShareAction still opens the platform's
     * share page.
     */
    public void share() {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA target = platform;
        final String what = media == null ? "nothing" : media.getClass().getSimpleName();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                listener.onError(target, new UnsupportedOperationException(
                        "Sharing is not available in this build (" + what + " to " + target + " was not sent)"));
            }
        });
    }
}
