/*
 * Implements the participant list data binding for a FrameLayout root holding one RecyclerView.
 * mapBindings collects the views into a two-slot array whose indices come from sViewsWithIds. The
 * private constructor hands slot 1 to RecyclerViewBinding, keeps slot 0 as the root, and then
 * calls invalidateAll to schedule the first pass. setVariable accepts no variable ID, so
 * executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.mycrafty.mycrafty.R;

public class ParticipantListBindingImpl extends RecyclerViewBinding
  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static
    {
    // The RecyclerView takes slot 1 of the array built by mapBindings; slot 0 is the root, hence
    // the count of 2 passed there.
    sViewsWithIds.put(R.id.rv_list_participant,
      1);
    }
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Starts nonzero, so the binding counts as pending even before invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1;

  public ParticipantListBindingImpl(@NonNull @SuppressWarnings("unused") final DataBindingComponent bindingComponent,
    @NonNull final View root)
    {
    this(bindingComponent,
      root,
      ViewDataBinding.mapBindings(bindingComponent,
        root,
        2,
        sIncludes,
        sViewsWithIds));
    }

  private ParticipantListBindingImpl(final DataBindingComponent bindingComponent,
    final View root,
    final Object[] bindings)
    {
    super(bindingComponent,
      root,
      0,
      (RecyclerView) bindings[1]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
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
      // From here until executeBindings resets the flags to 0, hasPendingBindings reports true.
      this.dirtyFlags = 1;
      }
    requestRebind();
    }

  @Override
  protected boolean onFieldChange(final int localFieldId,
    final Object object,
    final int fieldId)
    {
    // No observable fields are tracked (0 was passed as localFieldCount), so no change triggers a
    // rebind.
    return false;
    }
  

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    return false;
  }
}
