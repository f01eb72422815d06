/*
 * Pairs the view callbacks for upload success and error with the uploader call that sends event
 * data plus app and device details.
 */
package com.peltavan.pcg.buriedPoint;

import com.peltavan.pcg.base.MvpView;

/**
 * 契约类
 */

public class BuriedPointContract {
    interface BuriedPointView extends MvpView {
        void onUploaded();

        void onUploadError(String error);
    }

    interface Uploader {
        void upload(String data, String appType, String appName, String version, String
                userAgent);
    }
}
