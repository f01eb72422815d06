/*
 * Reports a permission request's outcome: granted, or denied with the pending permissions and a
 * settings-dialog flag.
 */
package com.peltavan.pcg.base;

import java.util.List;

/**
 * 权限回调
 */

public interface PermissionCallback {

    void onGranted();

    void onDenied(List<String> needReqPerms, boolean shouldShowSetDialog);

}
