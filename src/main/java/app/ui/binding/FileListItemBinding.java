/*
 * Declares a data-binding base for a file list row that has bound variables but no view fields.
 * The variables are the file data, the user's role string and two nullable Boolean switches, one
 * for the access feature and one for selection mode. Each setter is abstract and left to a
 * subclass, and each matching getter returns its protected field exactly as stored, null included.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ixvovel.mycrafty.data.database.db.table.FileData;

public abstract class FileListItemBinding extends ViewDataBinding {

	@androidx.annotation.Nullable
	protected FileData fileData;

	@androidx.annotation.Nullable
	protected String usersRole;

	/**
	 * Boxed Boolean, so the getter can return null as well as true or false; a caller that unboxes
	 * it must handle null.
	 */
	@androidx.annotation.Nullable
	protected Boolean isAccessFeatureEnabled;

	@androidx.annotation.Nullable
	protected Boolean inSelectionMode;

	protected FileListItemBinding(Object component, View rootView, int variableCount
	) {
		super(component, rootView, variableCount);

	}
	public abstract void setFileData(
			@androidx.annotation.Nullable FileData fileData);

	@androidx.annotation.Nullable
	public FileData getFileData() {
		return fileData;
	}
	public abstract void setUsersRole(
			@androidx.annotation.Nullable String usersRole);

	@androidx.annotation.Nullable
	public String getUsersRole() {
		return usersRole;
	}
	public abstract void setIsAccessFeatureEnabled(
			@androidx.annotation.Nullable Boolean isAccessFeatureEnabled);

	@androidx.annotation.Nullable
	public Boolean getIsAccessFeatureEnabled() {
		return isAccessFeatureEnabled;
	}
	public abstract void setInSelectionMode(
			@androidx.annotation.Nullable Boolean inSelectionMode);

	@androidx.annotation.Nullable
	public Boolean getInSelectionMode() {
		return inSelectionMode;
	}
}
