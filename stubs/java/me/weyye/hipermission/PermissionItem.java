/*
 * Stand-in for HiPermission (me.weyye.hipermission, not served here): one permission to ask for,
 * with the name and icon shown in the explanation dialog.
 */
package me.weyye.hipermission;

public class PermissionItem {
    public final String permission;
    public final String permissionName;
    public final int permissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
        this.permissionName = permissionName;
        this.permissionIconRes = permissionIconRes;
    }
}
