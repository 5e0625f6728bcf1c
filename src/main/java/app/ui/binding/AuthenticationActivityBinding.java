/*
 * Data-binding implementation for an authentication screen layout. It locates the app bar,
 * toolbar, content frame and progress bar and hands them to the superclass, then tracks pending
 * work in a dirty-flag word. The constructor maps the views, clears the root's tag, registers
 * itself on the root and marks everything dirty, so the first pass runs executeBindings, which
 * here only resets the flags. The view model can be set directly or through setVariable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.ui.authentication.AuthenticationViewModel;

public class AuthenticationActivityBinding extends AuthActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array filled by mapBindings; slot 0 is the root
   * layout, so the ids start at 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.content_main, 3);
    sViewsWithIds.put(R.id.pb_authenticate, 4);
  }

  private final ConstraintLayout rootLayout;
  private long mDirtyFlags = -1;

  public AuthenticationActivityBinding(DataBindingComponent bindingComponent,
      View root) {
    // Five slots: the root plus the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AuthenticationActivityBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must match both the layout's view types and the slot numbers in sViewsWithIds, or
    // construction fails with ClassCastException.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (FrameLayout) bindings[3]
        , (ProgressBar) bindings[4], (Toolbar) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier bits are replaced by the single invalidate-all
        // bit.
        mDirtyFlags = 0x2l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true until executeBindings zeroes the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(AuthenticationViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is written to views here; clearing the flags is what makes hasPendingBindings
      // return false afterwards.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Only variable id 49 is accepted; any other id returns false, so the caller knows the
    // variable does not belong to this layout.
    if (49 == variableId) {
      setViewModel((AuthenticationViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
