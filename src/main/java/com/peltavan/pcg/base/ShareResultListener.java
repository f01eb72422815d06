/*
 * Reacts to share outcomes: the start of a share is ignored, and success, error and cancellation
 * each show a toast through ToastUtils.
 */
package com.peltavan.pcg.base;

import com.peltavan.pcg.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享的状态回调
 */
public class ShareResultListener implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

        ToastUtils.show("");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        // The throwable is not used; errors show the same kind of toast as the other outcomes.
        ToastUtils.show("");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

        ToastUtils.show("");
    }
}
