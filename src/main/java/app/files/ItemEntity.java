package app.files;

import app.permission.PermissionCallback;

/**
 * Adds no members; any PermissionCallback can serve as an item holder.
 */
public interface ItemEntity extends PermissionCallback {
}
