/*
 * Keeps two directory paths as static strings, which stay null until init has run with a Context.
 */
package com.peltavan.pcg.user;

import android.content.Context;

import java.io.File;

/**
 * 应用的文件目录
 */
public class AppConstants {
    // 外部存储目录(分享图片等)
    public static String externalDirPath;
    // 网络缓存和IM日志目录
    public static String netCachePath;

    public static void init(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead. The netCache path below is only computed; the folder is
        // not created.
        externalDirPath = (externalDir != null ? externalDir : context.getFilesDir()).getAbsolutePath();
        netCachePath = new File(context.getCacheDir(), "netCache").getAbsolutePath();
    }
}
