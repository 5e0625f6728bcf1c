/*
 * Binds one file grid cell from a FileData record and from selection, colour and role inputs, and
 * passes the relevant inputs on to the included access-group header binding. Each setter stores
 * its value, raises one dirty bit and requests a rebind through changed. executeBindings later
 * takes and clears the bits under the lock and refreshes only the views whose masks intersect
 * them. Bit 0x200, which invalidateAll sets, is in every mask used there, so a full invalidation
 * refreshes every view. The header is invalidated, checked for pending work and given the
 * lifecycle owner along with this binding, and its own pass runs at the end of each
 * executeBindings.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import app.files.FileViewHelper;
import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.data.database.db.table.FileData;

/**
 * Grid cell binding for a file (layout item_file_grid), with the included access-group header.
 * The same rules as the list row (ItemFileListBindingImpl): a folder icon for unselected folders, the
 * thumbnail once a file is uploaded, a play/record icon for finished audio and video uploads, the
 * check mark when selected, and the more button hidden in company context and in selection mode.
 * Dirty bits: 0x1 colorResId, 0x2 fileData, 0x4 inSelectionMode, 0x8 isAccessFeatureEnabled,
 * 0x10 isSelected, 0x20 selectedColorResId, 0x40 subElementCount, 0x80 usersRole, 0x100 the
 * included header, 0x200 everything.
 */
public class FileItemBindingImpl extends FileItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Null means no view is looked up by ID; every slot is filled from the layout's binding tags and
   * from the include.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  static {
    // The header is included in the view at index 11 (the root layout) and lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(11, new String[] {"layout_access_group"}, new int[] {2},
        new int[] {R.layout.layout_access_group});
  }

  @NonNull
  private final android.widget.FrameLayout rootFrame;

  /**
   * All ones until the constructor's invalidateAll narrows it to 0x200; while it is nonzero,
   * hasPendingBindings reports true.
   */
  private long mDirtyFlags = -1L;

  public FileItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 1 reserves local field 0 for the header, which onFieldChange watches.
    // The casts follow the superclass parameter order, not slot order: slot 12 comes before slot
    // 11, the constraint layout that hosts the header, so renumbering a slot means moving its
    // cast.
    super(bindingComponent, root, 1, (View) bindings[1], (FileListItemBinding) bindings[2],
        (SimpleDraweeView) bindings[3], (ImageView) bindings[4], (ImageButton) bindings[5],
        (SimpleDraweeView) bindings[6], (ProgressBar) bindings[7], (LinearLayout) bindings[8],
        (MaterialTextView) bindings[9], (MaterialTextView) bindings[10],
        (MaterialTextView) bindings[12], (ConstraintLayout) bindings[11]);
    setContainedBinding(this.accessInclude);
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.backgroundView.setTag(null);
    this.avatarImage.setTag(null);
    this.iconView.setTag(null);
    this.moreButton.setTag(null);
    this.thumbnailImage.setTag(null);
    this.progressBar.setTag(null);
    this.actionsLayout.setTag(null);
    this.nameText.setTag(null);
    this.roleText.setTag(null);
    this.sizeText.setTag(null);
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be found from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // An assignment, not an OR: bit 0x200 alone selects every block in executeBindings.
      mDirtyFlags = 0x200L;
    }
    // The header keeps its own flags, so it has to be invalidated separately.
    accessInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header also counts, so both must be bound before this returns false.
    return accessInclude.hasPendingBindings();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    accessInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Each ID matches the one its setter notifies in changed, and an unknown ID returns false. The
    // value must have the listed type or the cast throws ClassCastException.
    if (7 == variableId) {
      setColorResId((Integer) variable);
    } else if (11 == variableId) {
      setFileData((FileData) variable);
    } else if (15 == variableId) {
      setInSelectionMode((Boolean) variable);
    } else if (17 == variableId) {
      setIsAccessFeatureEnabled((Boolean) variable);
    } else if (26 == variableId) {
      setIsSelected((Boolean) variable);
    } else if (40 == variableId) {
      setSelectedColorResId((Integer) variable);
    } else if (43 == variableId) {
      setSubElementCount((Integer) variable);
    } else if (48 == variableId) {
      setUsersRole((String) variable);
    } else {
      return false;
    }
    return true;
  }

  /**
   * Bits are ORed in, so several setters called before a pass all stay raised until
   * executeBindings clears them together; setIsSelected, for example, raises 0x10 and notifies
   * field 26.
   */
  private void changed(long flag, int fieldId) {
    synchronized (this) {
      mDirtyFlags |= flag;
    }
    notifyPropertyChanged(fieldId);
    super.requestRebind();
  }

  @Override
  public void setColorResId(int colorResId) {
    this.colorResId = colorResId;
    changed(0x1L, 7);
  }

  @Override
  public void setFileData(@Nullable FileData fileData) {
    this.fileData = fileData;
    changed(0x2L, 11);
  }

  @Override
  public void setInSelectionMode(@Nullable Boolean inSelectionMode) {
    this.inSelectionMode = inSelectionMode;
    changed(0x4L, 15);
  }

  @Override
  public void setIsAccessFeatureEnabled(@Nullable Boolean isAccessFeatureEnabled) {
    this.isAccessFeatureEnabled = isAccessFeatureEnabled;
    changed(0x8L, 17);
  }

  @Override
  public void setIsSelected(@Nullable Boolean isSelected) {
    this.isSelected = isSelected;
    changed(0x10L, 26);
  }

  @Override
  public void setSelectedColorResId(int selectedColorResId) {
    this.selectedColorResId = selectedColorResId;
    changed(0x20L, 40);
  }

  @Override
  public void setSubElementCount(int subElementCount) {
    this.subElementCount = subElementCount;
    changed(0x40L, 43);
  }

  @Override
  public void setUsersRole(@Nullable String usersRole) {
    this.usersRole = usersRole;
    changed(0x80L, 48);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the header, is observed, and only a change reported as field 0 marks bit
    // 0x100.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under the lock means a setter that runs during this pass raises bits
    // for the next pass instead of losing them.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    FileData data = fileData;
    // safeUnbox turns a null Boolean into false, so an unset selection counts as not selected.
    boolean selected = ViewDataBinding.safeUnbox(isSelected);
    boolean selectionMode = ViewDataBinding.safeUnbox(inSelectionMode);
    boolean folder = data != null && data.isFolder();
    boolean companyContext = data != null && data.isCompanyContext();
    // With no record this falls back to 0.0, which hides the actions row (that needs a negative
    // value) and the thumbnail and play icon (those need exactly 100.0).
    double uploaded = data != null ? data.getUploaded() : 0.0;
    String type = data != null ? data.getType() : null;
    String name = data != null ? data.getName() : null;

    if ((dirtyFlags & 0x212L) != 0) {
      // The folder icon shows only for a folder that is not selected.
      this.avatarImage.setVisibility(folder && !selected ? View.VISIBLE : View.GONE);
      boolean audio = "AUDIO".equals(type);
      // This is an exact match on 100.0. Example: a VIDEO at 100.0 that is not selected gets
      // ic_play on the stroked background; the same file when selected gets the check mark on the
      // selected background; at 99.5 it gets no icon.
      boolean playable = (audio || "VIDEO".equals(type)) && uploaded == 100.0;
      Drawable icon;
      if (selected) {
        icon = AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_check_colored);
      } else if (playable) {
        icon = AppCompatResources.getDrawable(iconView.getContext(),
            audio ? R.drawable.ic_record : R.drawable.ic_play);
      } else {
        icon = null;
      }
      this.iconView.setImageDrawable(icon);
      this.iconView.setVisibility(selected || playable ? View.VISIBLE : View.GONE);
      this.iconView.setBackground(AppCompatResources.getDrawable(iconView.getContext(),
          selected ? R.drawable.bg_file_selected : R.drawable.bg_file_playable_stroked));
      // The thumbnail shows for a finished upload outside company context once it has a URI.
      boolean hasThumbnail = data != null && !TextUtils.isEmpty(data.getAppSpaceThumbnailUri());
      this.thumbnailImage.setVisibility(
          !folder && !companyContext && hasThumbnail && uploaded == 100.0 ? View.VISIBLE : View.GONE);
    }
    // Mask 0x202 is fileData or a full invalidation. The FileViewHelper calls run after the
    // visibility block above, so whatever they set on the avatar or thumbnail is applied last.
    if ((dirtyFlags & 0x202L) != 0) {
      this.accessInclude.setFileData(data);
      FileViewHelper.setFolderIcon(avatarImage, data);
      FileViewHelper.showThumbnailIfReady(thumbnailImage, data);
      FileViewHelper.updateProgress(progressBar, data);
      // A negative upload value marks an upload that has not finished.
      this.actionsLayout.setVisibility(uploaded < 0.0 ? View.VISIBLE : View.GONE);
      TextViewBindingAdapter.setText(this.nameText, name);
      TextViewBindingAdapter.setText(this.roleText, data != null ? data.getExtension() : null);
      this.nameText.setContentDescription(name);
    }
    // Mask 0x206: companyContext comes from fileData and selectionMode from inSelectionMode, so a
    // change to either one refreshes the button.
    if ((dirtyFlags & 0x206L) != 0) {
      // INVISIBLE keeps the button's space in the cell.
      this.moreButton.setVisibility(companyContext || selectionMode ? View.INVISIBLE : View.VISIBLE);
    }
    if ((dirtyFlags & 0x204L) != 0) {
      this.accessInclude.setInSelectionMode(inSelectionMode);
    }
    if ((dirtyFlags & 0x208L) != 0) {
      this.accessInclude.setIsAccessFeatureEnabled(isAccessFeatureEnabled);
    }
    if ((dirtyFlags & 0x280L) != 0) {
      this.accessInclude.setUsersRole(usersRole);
    }
    // Mask 0x231 covers both colours and the selection state, since the choice between them
    // depends on isSelected.
    if ((dirtyFlags & 0x231L) != 0) {
      // Both are colours the adapter resolved from the theme: the selected one or the normal one.
      int color = selected ? selectedColorResId : colorResId;
      this.backgroundView.setBackground(new ColorDrawable(color));
    }
    if ((dirtyFlags & 0x242L) != 0) {
      // Mask 0x242: the text depends on fileData and subElementCount, and a null record is passed
      // through.
      FileViewHelper.setDateAndSize(sizeText, data, subElementCount);
    }
    // Runs the header's pending bindings in this pass, after its inputs were set above.
    ViewDataBinding.executeBindingsOn(this.accessInclude);
  }
}
