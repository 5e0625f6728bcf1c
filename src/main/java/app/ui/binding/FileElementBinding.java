/*
 * Declares the data-binding base for a file element row. It holds four views (a root
 * ConstraintLayout, an avatar, a name text and a timestamp text) and two bound variables, the file
 * data and a sub-element count. The setters are abstract and left to a subclass; the getters
 * return the protected fields as they stand.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import io.ixvovel.mycrafty.data.database.db.table.FileData;

public abstract class FileElementBinding extends ViewDataBinding {

	@androidx.annotation.Nullable
	protected FileData fileData;
	/**
	 * A plain int, so it starts at 0 and getSubElementCount returns 0 until something assigns it.
	 */
	protected int subElementCount;

	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final SimpleDraweeView avatarView;
	@NonNull
	public final TextView nameView;
	@NonNull
	public final TextView timestampView;

	protected FileElementBinding(Object component, View rootView, int variableCount, ConstraintLayout rootLayout, SimpleDraweeView avatarView, TextView nameView, TextView timestampView
	) {
		super(component, rootView, variableCount);
		this.rootLayout = rootLayout;
		this.avatarView = avatarView;
		this.nameView = nameView;
		this.timestampView = timestampView;

	}
	public abstract void setFileData(
			@androidx.annotation.Nullable FileData file_element_data);

	public abstract void setSubElementCount(
			int sub_folder_count);

	@androidx.annotation.Nullable
	public FileData getFileData() {
		// Returns null while nothing has been assigned, and also after null was passed in.
		return fileData;
	}
	public int getSubElementCount() {
		return subElementCount;
	}
}
