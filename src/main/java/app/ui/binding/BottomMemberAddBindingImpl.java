/*
 * Binds the member-add bottom layout for data binding, with no variables and no observed fields.
 * The static table maps eleven view ids to slots 1 to 11 of the array that mapBindings fills, slot
 * 0 being the root LinearLayout. The private constructor hands those slots by index to the
 * superclass fields. dirtyFlags tracks pending work: invalidateAll marks it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.mycrafty.mycrafty.R;

public class BottomMemberAddBindingImpl extends BottomMemberAddBinding {

  /**
   * Null because this layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set so the binding counts as pending even before the constructor's
   * invalidateAll call.
   */
  private long dirtyFlags = -1;

  static {
    includedLayouts = null;

    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tv_member_add, 1);
    viewsWithIds.put(R.id.divider_top, 2);
    viewsWithIds.put(R.id.cl_member_internal, 3);
    viewsWithIds.put(R.id.iv_member_internal, 4);
    viewsWithIds.put(R.id.tv_member_internal, 5);
    viewsWithIds.put(R.id.tv_member_description1, 6);
    viewsWithIds.put(R.id.divider_bottom, 7);
    viewsWithIds.put(R.id.cl_member_external, 8);
    viewsWithIds.put(R.id.iv_member_external, 9);
    viewsWithIds.put(R.id.tv_member_external, 10);
    viewsWithIds.put(R.id.tv_member_description2, 11);
  }

  public BottomMemberAddBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the array size: the root in slot 0 plus the eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root,
        12, includedLayouts, viewsWithIds));
  }

  private BottomMemberAddBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indices must match viewsWithIds: e.g. bindings[8] comes from R.id.cl_member_external and
    // bindings[3] from R.id.cl_member_internal, while the argument order follows the superclass
    // constructor.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.view.View) bindings[7],
        (android.view.View) bindings[2], (android.widget.ImageView) bindings[9],
        (android.widget.ImageView) bindings[4], (com.google.android.material.textview.MaterialTextView) bindings[1],
        (com.google.android.material.textview.MaterialTextView) bindings[6], (com.google.android.material.textview.MaterialTextView) bindings[11],
        (com.google.android.material.textview.MaterialTextView) bindings[10], (com.google.android.material.textview.MaterialTextView) bindings[5]
        );

    // views
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);

    // set view root
    setRootTag(root);

    // invalidate view
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With nothing to bind, clearing the flags is the whole job, which makes hasPendingBindings
      // false until the next invalidateAll.
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so a change never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returning false tells the caller that no variable id is accepted by this binding.
    return false;
  }
}
