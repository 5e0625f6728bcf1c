/*
 * Implements the task time item data binding. mapBindings gathers the LinearLayout root and six
 * children into a seven-slot array, and the private constructor passes the children to
 * TimeItemBinding while keeping the root. No variables are accepted, so executeBindings only
 * clears the dirty flags that invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public class TaskTimeItemBindingImpl extends TimeItemBinding
  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static
    {
    // Each ID gets a fixed slot from 1 to 6; slot 0 is the root, so mapBindings is told 7.
    sViewsWithIds.put(R.id.tv_time_day,
      1);
    sViewsWithIds.put(R.id.iv_time_clock,
      2);
    sViewsWithIds.put(R.id.tv_time_range,
      3);
    sViewsWithIds.put(R.id.tv_time_work,
      4);
    sViewsWithIds.put(R.id.tv_time_assignees,
      5);
    sViewsWithIds.put(R.id.tv_time_datetime,
      6);
    }
  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public TaskTimeItemBindingImpl(@NonNull @SuppressWarnings("unused") final DataBindingComponent bindingComponent,
    @NonNull final View root)
    {
    this(bindingComponent,
      root,
      ViewDataBinding.mapBindings(bindingComponent,
        root,
        7,
        sIncludes,
        sViewsWithIds));
    }

  private TaskTimeItemBindingImpl(final DataBindingComponent bindingComponent,
    final View root,
    final Object[] bindings)
    {
    // Arguments are taken by slot but not in slot order: slot 2 (iv_time_clock) first, then 5
    // (assignees), 6 (datetime), 1 (day), 3 (range) and 4 (work). The order must match
    // TimeItemBinding's constructor, and five of the six share the MaterialTextView type, so a
    // mix-up still compiles.
    super(bindingComponent,
      root,
      0,
      (ImageView) bindings[2],
      (MaterialTextView) bindings[5],
      (MaterialTextView) bindings[6],
      (MaterialTextView) bindings[1],
      (MaterialTextView) bindings[3],
      (MaterialTextView) bindings[4]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, once the root tag is set, marking the binding dirty and requesting the first
    // rebind.
    invalidateAll();
    }

  // Nothing is bound from variables here; only the dirty flags are cleared.
  @Override
  protected void executeBindings()
    {
    synchronized (this)
      {
      this.dirtyFlags = 0;
      }
    }

  @Override
  public boolean hasPendingBindings()
    {
    synchronized (this)
      {
      if (this.dirtyFlags != 0)
        {
        return true;
        }
      }
    return false;
    }

  @Override
  public void invalidateAll()
    {
    synchronized (this)
      {
      this.dirtyFlags = 1;
      }
    requestRebind();
    }

  @Override
  protected boolean onFieldChange(final int localFieldId,
    final Object object,
    final int fieldId)
    {
    return false;
    }
  

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    return false;
  }
}
