// Plain stand-in for the Umeng push SDK: handles a delivered push message or a notification click.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UHandler {

    void handleMessage(Context context, UMessage uMessage);
}
