/*
 * Binds the onboarding size layout through data binding: the views with ids are collected into an
 * array by index and passed, in a fixed order, to the ContentBinding constructor. The layout
 * declares no variables and observes no fields, so the dirty-flag bookkeeping only records whether
 * a bind pass is still due. The constructor stores this binding as the root's tag and calls
 * invalidateAll, which sets a flag and requests a rebind; executeBindings then clears the flag
 * without updating any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public class OnboardingSizeBinding extends ContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.step, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.explanation, 3);
    sViewsWithIds.put(R.id.size_selection, 4);
    sViewsWithIds.put(R.id.size_1, 5);
    sViewsWithIds.put(R.id.size_2, 6);
    sViewsWithIds.put(R.id.size_3, 7);
    sViewsWithIds.put(R.id.size_4, 8);
    sViewsWithIds.put(R.id.size_5, 9);
    sViewsWithIds.put(R.id.next_button, 10);
    sViewsWithIds.put(R.id.exit_button, 11);
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true until executeBindings has run
   * once.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;

  public OnboardingSizeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the array size: the root plus the eleven mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private OnboardingSizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed fields. Views are passed in the order ContentBinding expects,
    // not slot order; for example size_3 is mapped to 7, so bindings[7] is cast to Button and is
    // the sixth view argument, after exit, explanation, next, size_1 and size_2.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[11]
        , (MaterialTextView) bindings[3]
        , (MaterialButton) bindings[10]
        , (Button) bindings[5]
        , (Button) bindings[6]
        , (Button) bindings[7]
        , (Button) bindings[8]
        , (Button) bindings[9]
        , (FlexboxLayout) bindings[4]
        , (MaterialTextView) bindings[1]
        , (MaterialTextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root layout's tag once it has been picked up into bindings[0].
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0 is set, which is enough to make hasPendingBindings true until the next execute.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so every id falls to the default and no change triggers a
    // rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags is the whole bind pass, since there are no expressions to evaluate.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // No variable is declared, so every id is rejected with false.
    return false;
  }
}
