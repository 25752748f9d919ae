package com.tl.calendar.tools;

/**
 * The base activities' name for the runtime permission helpers of the image selector's
 * PermissionUtil (checkHaveAllPermissions, hasPermissions, requestPermissions).
 */
public class PermissionUtil extends com.yuyh.library.imgsel.utils.PermissionUtil {
}
