/*
 * Abstract data binding for a file list row. It holds final references to the row's views,
 * including a nested header binding, plus a set of bindable variables. Each variable has an
 * abstract setter, supplied by a concrete subclass, and a concrete getter that returns the
 * protected field as it stands. Object-typed variables read null and int ones read 0 until
 * something assigns them, so callers of the Boolean and String getters must handle null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import io.ixvovel.mycrafty.data.database.db.table.FileData;

public abstract class ItemFileListBinding extends ViewDataBinding {
  /**
   * A binding of the included header layout, not a View; reach its children through that binding's
   * own fields.
   */
  @NonNull
  public final FileListItemBinding headerInclude;

  @NonNull
  public final SimpleDraweeView thumbnail;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final SimpleDraweeView photo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView countText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Protected, so subclass setters can write it; getFileData returns it unchanged.
   */
  @Nullable
  protected FileData mFileData;

  /**
   * A boxed Boolean, so it has three states: true, false, or null when never set.
   */
  @Nullable
  protected Boolean mInSelectionMode;

  @Nullable
  protected Boolean mIsAccessFeatureEnabled;

  @Nullable
  protected Boolean mIsSelected;

  /**
   * An int that reads 0 until set; getSelectedColorResId returns it unchanged.
   */
  protected int mSelectedColorResId;

  protected int mSubElementCount;

  @Nullable
  protected String mUsersRole;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed fields
   * with it.
   */
  protected ItemFileListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull FileListItemBinding headerInclude,
      @NonNull SimpleDraweeView thumbnail, @NonNull ImageView icon,
      @NonNull ImageButton removeButton, @NonNull SimpleDraweeView photo,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout detailsLayout,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
      @NonNull MaterialTextView countText, @NonNull ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerInclude = headerInclude;
    this.thumbnail = thumbnail;
    this.icon = icon;
    this.removeButton = removeButton;
    this.photo = photo;
    this.progressBar = progressBar;
    this.detailsLayout = detailsLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.rootLayout = rootLayout;
  }

  public abstract void setFileData(@Nullable FileData fileData);

  @Nullable
  public FileData getFileData() {
    return mFileData;
  }

  public abstract void setInSelectionMode(@Nullable Boolean inSelectionMode);

  @Nullable
  public Boolean getInSelectionMode() {
    return mInSelectionMode;
  }

  public abstract void setIsAccessFeatureEnabled(@Nullable Boolean isAccessFeatureEnabled);

  @Nullable
  public Boolean getIsAccessFeatureEnabled() {
    return mIsAccessFeatureEnabled;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setSelectedColorResId(int selectedColorResId);

  public int getSelectedColorResId() {
    return mSelectedColorResId;
  }

  public abstract void setSubElementCount(int subElementCount);

  public int getSubElementCount() {
    return mSubElementCount;
  }

  public abstract void setUsersRole(@Nullable String usersRole);

  @Nullable
  public String getUsersRole() {
    return mUsersRole;
  }
}
