/*
 * Shows a page image from a Uri held in one variable, using a dirty-flag cycle. setUri and
 * invalidateAll set bits and request a rebind. executeBindings takes and clears those bits, then
 * pushes the Uri into the image view.
 */
package app.ui.binding;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.gallero.sdk.ui.EditPolygonImageView;

/**
 * Binding for one scanned page in the preview pager (layout item_gallero_image): shows the
 * page image at uri. Dirty bits: 0x1 uri, 0x2 everything.
 */
public class ScanPreviewBindingImpl extends PolygonEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ScanPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots, both resolved from binding tags because no view is mapped by id: index 0 is the
    // root layout and index 1 is the polygon image view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ScanPreviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes the image view first and the root second, the reverse of their slot
    // order.
    super(bindingComponent, root, 0, (EditPolygonImageView) bindings[1],
        (ConstraintLayout) bindings[0]);
    this.polygonImage.setTag(null);
    this.rootLayout.setTag(null);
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
    // 47 is the only variable id. Anything else returns false, and a value that is not a Uri
    // throws ClassCastException.
    if (47 == variableId) {
      setUri((Uri) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setUri(@Nullable Uri uri) {
    this.uri = uri;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Either bit 0x1 (uri changed) or 0x2 (full rebind) reloads the image.
    if ((dirtyFlags & 0x3L) != 0) {
      this.polygonImage.setImageURI(uri);
    }
  }
}
