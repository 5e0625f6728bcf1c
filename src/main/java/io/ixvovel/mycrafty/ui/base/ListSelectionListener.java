/*
 * Adds no members of its own beyond those of permission.PermissionCallback.
 */
package io.ixvovel.mycrafty.ui.base;

public interface ListSelectionListener extends permission.PermissionCallback {
}
