package permission;

import java.util.List;

/**
 * Receives the outcome of a {@link PermissionRequest}.
 */
public interface PermissionCallback {

    /** Every requested permission is granted. */
    void onPermissionGranted();

    /** At least one permission was refused; the list names the refused ones. */
    void onPermissionDenied(List<String> deniedPermissions);
}
