/*
 * Drives the hint of a name input field from one Boolean variable through the data binding
 * dirty-flag cycle. The setter and invalidateAll only record bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits under the same lock and, if either bit
 * is set, picks and applies the hint string.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

/**
 * Binding for the project/folder name step (layout fragment_project_name). isProjectCreation
 * picks the field's hint: a project name when creating a project, a folder name otherwise.
 * Dirty bits: 0x1 isProjectCreation, 0x2 everything.
 */
public class ProjectCreationBinding extends TaskEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_project_name_title, 1);
    sViewsWithIds.put(R.id.tv_project_name_subtitle, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ProjectCreationBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: index 0 is the root, 1 and 2 are the title and subtitle found by id, and 3 and 4
    // are the input layout and input, which are not in the id map and so come from binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ProjectCreationBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextInputEditText) bindings[4],
        (TextInputLayout) bindings[3], (MaterialTextView) bindings[1],
        (MaterialTextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root, input layout and input were located by binding tags, which are cleared once the
    // views are resolved.
    this.rootLayout.setTag(null);
    this.inputLayout.setTag(null);
    this.input.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 25 is the only variable id handled. Any other id returns false, and a value that is not a
    // Boolean throws ClassCastException.
    if (25 == variableId) {
      setIsProjectCreation((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setIsProjectCreation(@Nullable Boolean isProjectCreation) {
    this.mIsProjectCreation = isProjectCreation;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under the lock means a setter that runs during binding leaves its bit
    // for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // safeUnbox turns null into false, so a null or never-set isProjectCreation shows the folder
      // hint. For example, setIsProjectCreation(true) sets 0x1, 0x1 & 0x3 is nonzero, and the
      // project hint is applied.
      boolean projectCreation = ViewDataBinding.safeUnbox(mIsProjectCreation);
      this.inputLayout.setHint(inputLayout.getContext().getString(
          projectCreation ? R.string.project_create_name_hint : R.string.folder_create_name_hint));
    }
  }
}
