/*
 * Stand-in for HiPermission (me.weyye.hipermission, not served here): the answers of a check.
 * position is the permission's index in the checked list.
 */
package me.weyye.hipermission;

public interface PermissionCallback {
    /** The user closed the explanation dialog without asking. */
    void onClose();

    /** Every permission of the list is granted. */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
