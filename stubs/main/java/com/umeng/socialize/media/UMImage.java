// Plain stand-in for the Umeng share SDK: an image to share, from a URL or a file.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    private final String url;
    private final File file;

    public UMImage(Context context, String url) {
        this.url = url;
        this.file = null;
    }

    public UMImage(Context context, File file) {
        this.url = null;
        this.file = file;
    }

    /** The URL, or null for a file image. */
    public String getUrl() {
        return url;
    }

    /** The file, or null for a URL image. */
    public File getFile() {
        return file;
    }
}
