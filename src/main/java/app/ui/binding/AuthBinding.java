/*
 * Binds the auth content card layout to ContentCardBindingBase, and it accepts no variables. The
 * public constructor maps the inflated tree once into a five-slot array, using sViewsWithIds to
 * put each id at a fixed index. The private constructor then hands those views to the base class.
 * A single dirty flag only records whether a rebind is pending, and executeBindings clears it
 * without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public class AuthBinding extends ContentCardBindingBase  {
  private static final ViewDataBinding.IncludedLayouts sIncludes =null;
  /**
   * Maps each view id to its slot in the array returned by mapBindings. Slot 0 holds the root
   * layout, so four ids need five slots.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds =  new SparseIntArray();
    sViewsWithIds.put(R.id.iv_auth_icon, 1);
    sViewsWithIds.put(R.id.tv_auth_title, 2);
    sViewsWithIds.put(R.id.tv_auth_content, 3);
    sViewsWithIds.put(R.id.btn_auth_now, 4);
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long dirtyFlags = -1L;
  // views
  private final LinearLayout rootLayout;

  public AuthBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[4]
        , (ImageView) bindings[1]
        , (MaterialTextView) bindings[3]
        , (MaterialTextView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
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
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    return false;
  }
}
