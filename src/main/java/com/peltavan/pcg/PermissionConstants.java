/*
 * Holds the custom permission name used for receiving push messages.
 */
package com.peltavan.pcg;

public final class PermissionConstants {
  /**
   * 权限
   */
  public static final class Permission {
    /**
     * 接收推送权限的
     */
    public static final String RECEIVE_MSG_PERMISSION = "com.peltavan.pcg.permission.RECEIVE_MSG";
  }
}
