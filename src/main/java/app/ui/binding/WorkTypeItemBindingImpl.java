/*
 * Implements data binding for a work type list item: a root ConstraintLayout, a check icon, a type
 * icon and a title text. The three variables, isSelected, isEditMode and workType, are set through
 * their setters or through setVariable, and each set marks its own dirty bit and requests a
 * rebind. executeBindings takes and clears those bits, derives the two icon visibilities and the
 * title, and writes only the views whose inputs changed. In edit mode the type icon shows and the
 * check icon hides; outside edit mode the type icon hides and the check icon shows only for a
 * selected item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class WorkTypeItemBindingImpl extends ItemWorkTypeBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, every slot of the mapped array is filled from views the layout marks
        // for binding.
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WorkTypeItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots: index 0 is the root, 1 the title text, and 2 and 3 the two image views, as
        // the constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WorkTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.checkIcon.setTag(null);
        this.typeIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks invalidate-all so the first pass computes and sets all three views.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together under the lock, so a setter called during the
        // view updates schedules another pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = this.isSelected;
        java.lang.Boolean isEditMode = this.isEditMode;
        java.lang.String m_name = null;
        io.ixvovel.mycrafty.data.model.company.WorkType workType = this.workType;
        // Starts as INVISIBLE; only the showCheck path below switches it to VISIBLE.
        int checkIconVisibility = android.view.View.INVISIBLE;
        int typeIconVisibility;
        boolean notEditMode;


        // Mask 0xb covers isSelected, isEditMode and invalidate-all, the inputs of the check icon;
        // mask 0xa covers only isEditMode and invalidate-all, the inputs of the type icon.
        if ((dirtyFlags & 0xbL) != 0) {

                // read ViewDataBinding.safeUnbox(isEditMode)
                boolean editMode = ViewDataBinding.safeUnbox(isEditMode);

            // A null isEditMode has already unboxed to false here, so a missing value counts as
            // not editing.
            if((dirtyFlags & 0xaL) != 0) {
                if(editMode) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read isEditMode ? View.VISIBLE : View.INVISIBLE
                typeIconVisibility = ((dirtyFlags & 0xaL) != 0 && !editMode) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                notEditMode = !editMode;

            if((dirtyFlags & 0xbL) != 0) {
                // Bit 0x20 is set only outside edit mode, and it is what allows isSelected to be
                // read below.
                if(notEditMode) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        } else {
            notEditMode = false;
            typeIconVisibility = android.view.View.VISIBLE;
        }
        // Mask 0xc means workType or invalidate-all changed; a null workType leaves the title
        // null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (workType != null) {
                    // read workType.name
                    m_name = workType.getName();
                }
        }
        boolean showCheck;
        // Example: isEditMode false and isSelected true set 0x20 and read true, so the check
        // becomes VISIBLE; with isSelected null the value unboxes to false and the check stays
        // INVISIBLE.
        if ((dirtyFlags & 0x20L) != 0) {
                // read ViewDataBinding.safeUnbox(isSelected)
                showCheck = ViewDataBinding.safeUnbox(isSelected);
        } else {
                showCheck = false;
        }
        long checkFlags = dirtyFlags & 0xbL;
        if (checkFlags != 0) {
                // read !isEditMode && isSelected ? View.VISIBLE : View.INVISIBLE
                if (!notEditMode) {
                    // In edit mode the check is forced off whatever isSelected holds, so
                    // isEditMode true with isSelected true still gives INVISIBLE.
                    showCheck = false;
                }
                if (checkFlags != 0) {
                    if (showCheck) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if (showCheck) {
                    checkIconVisibility = android.view.View.VISIBLE;
                }
        } else {
                checkIconVisibility = android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Written only when its inputs changed, so setting workType alone leaves both icons as
            // they were.
            this.checkIcon.setVisibility(checkIconVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Example: isEditMode true gives VISIBLE here and false gives INVISIBLE.
            this.typeIcon.setVisibility(typeIconVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, m_name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFiledId, Object variable, int fieldId) {
        // No observable fields are tracked, so changes inside workType do not trigger a rebind by
        // themselves.
        return false;
    }

    @Override
    public void setIsEditMode(@androidx.annotation.Nullable java.lang.Boolean Variable) {
        this.isEditMode = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 24 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(@androidx.annotation.Nullable java.lang.Boolean Variable) {
        this.isSelected = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setWorkType(@androidx.annotation.Nullable io.ixvovel.mycrafty.data.model.company.WorkType Variable) {
        this.workType = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): isEditMode
        flag 2 (0x4L): workType
        flag 3 (0x8L): invalidate all
    */

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returns true only for ids 24, 26 and 50; any other id changes nothing and yields false.
    if (24 == variableId) {
      setIsEditMode((java.lang.Boolean) variable);
    } else if (26 == variableId) {
      setIsSelected((java.lang.Boolean) variable);
    } else if (50 == variableId) {
      setWorkType((io.ixvovel.mycrafty.data.model.company.WorkType) variable);
    } else {
      return false;
    }
    return true;
  }
}
