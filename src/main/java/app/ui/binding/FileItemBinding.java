/*
 * Abstract data-binding holder for a file row. It exposes the row's views as final fields and
 * keeps eight bound values in protected fields. Each value has a concrete getter that returns its
 * field and an abstract setter. How a new value is stored and applied to the views is left to the
 * concrete subclass, so a getter returns only what that subclass has written.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import io.ixvovel.mycrafty.data.database.db.table.FileData;

public abstract class FileItemBinding extends ViewDataBinding {
  public final View backgroundView;

  /**
   * Nested binding object for an included part of the row, reached through this field rather than
   * by looking its views up again.
   */
  public final FileListItemBinding accessInclude;

  public final SimpleDraweeView avatarImage;

  public final ImageView iconView;

  public final ImageButton moreButton;

  public final SimpleDraweeView thumbnailImage;

  public final ProgressBar progressBar;

  public final LinearLayout actionsLayout;

  public final MaterialTextView nameText;

  public final MaterialTextView roleText;

  public final MaterialTextView sizeText;

  public final ConstraintLayout rootLayout;

  /**
   * The int fields default to 0 until a setter stores a value. The Boolean fields are boxed and
   * stay null, so unboxing their getters before anything is set throws.
   */
  protected int colorResId;

  protected FileData fileData;

  protected Boolean inSelectionMode;

  protected Boolean isAccessFeatureEnabled;

  protected Boolean isSelected;

  protected int selectedColorResId;

  protected int subElementCount;

  protected String usersRole;

  protected FileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, FileListItemBinding accessInclude, SimpleDraweeView avatarImage,
      ImageView iconView, ImageButton moreButton, SimpleDraweeView thumbnailImage,
      ProgressBar progressBar, LinearLayout actionsLayout, MaterialTextView nameText,
      MaterialTextView roleText, MaterialTextView sizeText, ConstraintLayout rootLayout) {
    // The base class must be constructed first. The local field count is passed on to size its
    // tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.accessInclude = accessInclude;
    this.avatarImage = avatarImage;
    this.iconView = iconView;
    this.moreButton = moreButton;
    this.thumbnailImage = thumbnailImage;
    this.progressBar = progressBar;
    this.actionsLayout = actionsLayout;
    this.nameText = nameText;
    this.roleText = roleText;
    this.sizeText = sizeText;
    this.rootLayout = rootLayout;
  }

  public abstract void setColorResId(int colorResId);

  public int getColorResId() {
    return colorResId;
  }

  public abstract void setFileData(FileData fileData);

  public FileData getFileData() {
    return fileData;
  }

  public abstract void setInSelectionMode(Boolean inSelectionMode);

  public Boolean getInSelectionMode() {
    return inSelectionMode;
  }

  public abstract void setIsAccessFeatureEnabled(Boolean isAccessFeatureEnabled);

  public Boolean getIsAccessFeatureEnabled() {
    return isAccessFeatureEnabled;
  }

  public abstract void setIsSelected(Boolean isSelected);

  public Boolean getIsSelected() {
    return isSelected;
  }

  public abstract void setSelectedColorResId(int selectedColorResId);

  public int getSelectedColorResId() {
    return selectedColorResId;
  }

  public abstract void setSubElementCount(int subElementCount);

  /**
   * Stays 0 until setSubElementCount has run in the subclass.
   */
  public int getSubElementCount() {
    return subElementCount;
  }

  public abstract void setUsersRole(String usersRole);

  public String getUsersRole() {
    return usersRole;
  }
}
