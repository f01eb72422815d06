// Plain stand-in for the Umeng share SDK's ShareAction (no platform app is reached here): share() and
// open() answer through the UMShareListener (onStart, then onResult) on the main thread; open() shares to
// the first platform of the display list instead of showing a board. The last shared media and platform
// stay readable through getLastSharedMedia() / getLastSharedPlatform() (for tests).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static volatile Object lastSharedMedia;
    private static volatile SHARE_MEDIA lastSharedPlatform;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        shareTo(platform);
    }

    public void open() {
        shareTo(displayList.length > 0 ? displayList[0] : platform);
    }

    /** The UMImage or UMWeb of the last share, or null. */
    public static Object getLastSharedMedia() {
        return lastSharedMedia;
    }

    /** The platform of the last share, or null. */
    public static SHARE_MEDIA getLastSharedPlatform() {
        return lastSharedPlatform;
    }

    /**
     * This always ends in onResult and never in onError or onCancel. The SDK reports those when
     * the platform app is missing or the user backs out.
     */
    private void shareTo(final SHARE_MEDIA target) {
        lastSharedMedia = media;
        lastSharedPlatform = target;
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                listener.onResult(target);
            }
        });
    }
}
