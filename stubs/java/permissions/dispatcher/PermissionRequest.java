// Stand-in for PermissionsDispatcher (permissions.dispatcher, not served here): the pending request
// an @OnShowRationale method gets.
package permissions.dispatcher;

public interface PermissionRequest {
    /** Asks for the permissions. */
    void proceed();

    /** Gives up, as if the permissions were denied. */
    void cancel();
}
