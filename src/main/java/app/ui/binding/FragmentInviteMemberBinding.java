/*
 * Binds the invite-member form layout to InputFormBinding. It exposes email and job inputs, a role
 * toggle group with three role buttons, hint and explainer texts, and a send button. The public
 * constructor maps the tree once into a thirteen-slot array, and the private one casts each slot
 * to its widget type for the base class. No variables are accepted and executeBindings only clears
 * the pending flag, so the views keep whatever the layout set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public class FragmentInviteMemberBinding extends InputFormBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes =null;
  /**
   * Twelve ids fill slots 1 to 12 and slot 0 holds the root, which is why mapBindings is asked for
   * 13 slots. Adding a view means a new index here and a matching count in the constructor.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds =  new SparseIntArray();
    sViewsWithIds.put(R.id.tv_invite_hint, 1);
    sViewsWithIds.put(R.id.til_invite_email, 2);
    sViewsWithIds.put(R.id.et_invite_email, 3);
    sViewsWithIds.put(R.id.til_invite_job, 4);
    sViewsWithIds.put(R.id.et_invite_job, 5);
    sViewsWithIds.put(R.id.tv_invite_role, 6);
    sViewsWithIds.put(R.id.tg_company_role, 7);
    sViewsWithIds.put(R.id.btn_invite_owner, 8);
    sViewsWithIds.put(R.id.btn_invite_supervisor, 9);
    sViewsWithIds.put(R.id.btn_invite_employee, 10);
    sViewsWithIds.put(R.id.tv_invite_explainer, 11);
    sViewsWithIds.put(R.id.btn_company_invite, 12);
  }
  /**
   * Starts as all ones, so a rebind stays pending from construction until executeBindings sets it
   * to 0.
   */
  private long dirtyFlags = -1L;
  // views
  private final RelativeLayout rootLayout;

  public FragmentInviteMemberBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentInviteMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example, slot
    // 12 (btn_company_invite) comes first and slot 1 (tv_invite_hint) comes eleventh.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[12]
        , (MaterialButton) bindings[10]
        , (MaterialButton) bindings[8]
        , (MaterialButton) bindings[9]
        , (TextInputEditText) bindings[3]
        , (TextInputEditText) bindings[5]
        , (MaterialButtonToggleGroup) bindings[7]
        , (TextInputLayout) bindings[2]
        , (TextInputLayout) bindings[4]
        , (MaterialTextView) bindings[11]
        , (MaterialTextView) bindings[1]
        , (MaterialTextView) bindings[6]);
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
