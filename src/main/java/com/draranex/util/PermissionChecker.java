/*
 * Checks one runtime permission by name.
 */
package com.draranex.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker
{
    public boolean hasPermission(Context context, String permission)
    {
        // checkCallingOrSelfPermission is true when this app holds the permission. While an IPC
        // call is being handled, the calling process's permission counts too.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
