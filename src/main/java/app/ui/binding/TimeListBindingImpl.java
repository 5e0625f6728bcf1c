/*
 * Concrete data binding for the time list screen, with no bindable variables. It maps seven tagged
 * views into slots and passes them to the AppBarRecyclerBinding constructor. It keeps a one-flag
 * dirty state so the binding framework knows whether its single initial pass has run.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.mycrafty.mycrafty.R;

public class TimeListBindingImpl extends AppBarRecyclerBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 7 for the seven IDs, plus slot 0 for the root, give the 8 passed to mapBindings;
   * adding an ID means raising that count.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.time_empty, 3);
    sViewsWithIds.put(R.id.timeList, 4);
    sViewsWithIds.put(R.id.durationTotalContainer, 5);
    sViewsWithIds.put(R.id.timeDurationTotal, 6);
    sViewsWithIds.put(R.id.addTime, 7);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public TimeListBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 8,
      sIncludes, sViewsWithIds));
  }

  private TimeListBindingImpl(androidx.databinding.DataBindingComponent component, View view,
      Object[] bindings) {
    // Argument order follows the superclass constructor: the add button from slot 7 comes first
    // and the toolbar from slot 2 last.
    super(component, view, 0
      , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
      , (com.google.android.material.appbar.AppBarLayout) bindings[1]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (com.google.android.material.textview.MaterialTextView) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (androidx.appcompat.widget.Toolbar) bindings[2]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returns false for every ID, since this layout has no variables to set.
    return false;
  }
}
