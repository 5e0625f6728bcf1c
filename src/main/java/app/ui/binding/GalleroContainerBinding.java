/*
 * Binds a container layout holding one FrameLayout to ViewModelBinding, and accepts a
 * ScanSessionViewModel as its single variable. setVariable routes variable id 49 to setViewModel,
 * which only stores the model. executeBindings reads nothing and just clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scan.ScanSessionViewModel;

import de.mycrafty.mycrafty.R;

public class GalleroContainerBinding extends ViewModelBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes =null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds =  new SparseIntArray();
    sViewsWithIds.put(R.id.fl_gallero_container, 1);
  }
  private long dirtyFlags = -1L;
  // views
  private final RelativeLayout rootLayout;

  public GalleroContainerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private GalleroContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses bit 0x2 where the other bindings in this package use 0x1. Any non-zero value is
        // enough for hasPendingBindings to report true.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public void setViewModel(ScanSessionViewModel viewModel) {
        // Stores the model without requesting a rebind.
        this.viewModel = viewModel;
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returns true only for id 49 and casts the value to ScanSessionViewModel, so a wrong type for
    // that id throws ClassCastException. Every other id returns false.
    if (49 == variableId) {
      setViewModel((ScanSessionViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
