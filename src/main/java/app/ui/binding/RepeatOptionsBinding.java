/*
 * Concrete data binding for a repeat-option sheet with an app bar, toolbar, radio group and six
 * radio buttons, built on FilterBottomSheetBinding. The public constructor collects the views into
 * an array through mapBindings, using viewIdMap for positions, and the private one passes them to
 * the superclass. No variables are bound: setVariable and onFieldChange report nothing handled,
 * and executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.mycrafty.mycrafty.R;

public class RepeatOptionsBinding extends FilterBottomSheetBinding {
  /**
   * Null because the layout has no included layouts to map.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  // Maps each view id to its index in the bindings array
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Index 0 is left for the root, and ids fill 1 to 9, which is why mapBindings is given a size
    // of 10.
    viewIdMap.put(R.id.appBarLayout, 1);
    viewIdMap.put(R.id.toolbar, 2);
    viewIdMap.put(R.id.repeat_group, 3);
    viewIdMap.put(R.id.never, 4);
    viewIdMap.put(R.id.every_day, 5);
    viewIdMap.put(R.id.every_week, 6);
    viewIdMap.put(R.id.every_two_week, 7);
    viewIdMap.put(R.id.every_month, 8);
    viewIdMap.put(R.id.every_year, 9);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() or invalidateAll() overwrites it.
   */
  private long dirtyFlags = -1L;

  public RepeatOptionsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
  }

  private RepeatOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments do not follow index order: index 5 (every_day) goes second and index 4 (never)
    // seventh, so any change must match the superclass constructor's parameter order.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[5]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[8]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[7]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[6]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[9]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[4]
        , (android.widget.RadioGroup) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root layout, and setRootTag then records this binding on the root
    // view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // dirtyFlags is nonzero when requestRebind() is reached.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        // Nothing is bound to expressions, so executing bindings only resets the flags to 0, and
        // hasPendingBindings then returns false.
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // The flag is set under the lock before requestRebind, so a check that runs before the
        // rebind sees pending work.
        this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returns false for every id because the layout declares no variables.
    return false;
  }
}
