/*
 * Binds a selectable list row: a check box icon chosen from a nullable isSelected flag, and a name
 * text. setIsSelected() and setName() each store the value, set their bit and schedule a rebind.
 * executeBindings() then redraws only what the pending bits cover: the icon for 0x1 or 0x4, and
 * the text for 0x2 or 0x4. No observable fields are used, so nothing updates until a setter or
 * invalidateAll() runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

/**
 * dirtyFlags bits: 0x1 isSelected, 0x2 name, 0x4 set by invalidateAll(). 0x8 and 0x10 are only ever set on
 * executeBindings()'s local copy.
 */
public class SelectableItemBinding extends AssigneeItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With a null id map, mapBindings finds slots 1 and 2 by their binding tags only.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds= null;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;


    public SelectableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 3 slots: the root at 0, the image at 1 and the text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (MaterialTextView) bindings[2]
        );
        this.avatarImage.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Pending bits are replaced with 0x4, which lies inside both masks of
            // executeBindings(), so the next pass redraws both the icon and the text.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        // The field is written before the bit is set, so the pass that sees 0x1 reads the new
        // value; 26 is the id setVariable() maps back here.
        this.isSelected = IsSelected;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isSelected = this.isSelected;
        String nameValue = this.name;
        boolean isSelectedJavaLangObjectNullBooleanFALSEisSelectedIsSelected = false;
        android.graphics.drawable.Drawable selectableItemBase0 = null;

        if ((dirtyFlags & 0x5L) != 0) {

            // A null isSelected unboxes to false, so the unchecked ic_check_box icon is shown.
            isSelectedJavaLangObjectNullBooleanFALSEisSelectedIsSelected = ViewDataBinding.safeUnbox(isSelected);
            if ((dirtyFlags & 0x5L) != 0) {
                if (isSelectedJavaLangObjectNullBooleanFALSEisSelectedIsSelected) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // checked or empty check box icon, depending on isSelected
            selectableItemBase0 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), isSelectedJavaLangObjectNullBooleanFALSEisSelectedIsSelected ? R.drawable.ic_checked_box : R.drawable.ic_check_box);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The chosen icon is set into avatarImage and replaces any drawable it held.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avatarImage, selectableItemBase0);
        }

        // Example: after only setName() the pending bits are 0x2, so the 0x5 test misses and this
        // 0x6 test hits; the text changes and the icon is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, nameValue);
        }

    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Ids 26 and 32 match the setters' notify ids; any other id returns false and changes nothing.
    if (26 == variableId) {
      setIsSelected((Boolean) variable);
    } else if (32 == variableId) {
      setName((String) variable);
    } else {
      return false;
    }
    return true;
  }
}
