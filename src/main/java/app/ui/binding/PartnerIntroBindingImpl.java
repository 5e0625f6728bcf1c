/*
 * Concrete data binding for the partner intro pager layout, with no bindable variables. The
 * constructor maps three tagged views into slots and passes them to the PagerIndicatorBinding
 * constructor. The dirty-flag methods only track whether the initial rebind is still pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.mycrafty.mycrafty.R;

public class PartnerIntroBindingImpl extends PagerIndicatorBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the bindings array. Slot 0 is the root, so mapBindings gets 4
   * slots for IDs in slots 1 to 3.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.vp_partner_intro, 1);
    sViewsWithIds.put(R.id.tl_partner_intro, 2);
    sViewsWithIds.put(R.id.btn_partner_intro, 3);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts with all bits set. invalidateAll lowers it to 1, and executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public PartnerIntroBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 4,
      sIncludes, sViewsWithIds));
  }

  private PartnerIntroBindingImpl(androidx.databinding.DataBindingComponent component, View view,
      Object[] bindings) {
    // The casts follow the superclass parameter order, not slot order: slot 3 first, then 2, then
    // 1.
    super(component, view, 0
      , (com.google.android.material.button.MaterialButton) bindings[3]
      , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[2]
      , (androidx.viewpager2.widget.ViewPager2) bindings[1]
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
    return false;
  }
}
