/*
 * Marker type for item holders that are also a PermissionCallback; it adds no members.
 */
package app.files;

import permission.PermissionCallback;

public interface ItemEntity extends PermissionCallback {
}
