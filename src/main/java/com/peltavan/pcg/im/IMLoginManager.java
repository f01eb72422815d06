/*
 * Static, non-instantiable wrappers that forward login, logout and current-user queries to the IM
 * SDK's shared manager.
 */
package com.peltavan.pcg.im;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class IMLoginManager {

    private static final String TAG = "IMLoginMgr";

    private IMLoginManager() {
    }

    public static void login(String userId, String sign, TIMCallBack callback) {
        // With a null user id or signature the login is skipped and the callback is never invoked.
        if (userId != null && sign != null)
            TIMManager.getInstance().login(userId, sign, callback);
    }

    public static void logout(TIMCallBack callback) {
        TIMManager.getInstance().logout(callback);
    }

    public static String getLoginUser() {
        return TIMManager.getInstance().getLoginUser();
    }
}
