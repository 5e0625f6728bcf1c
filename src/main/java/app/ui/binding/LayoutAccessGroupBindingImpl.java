/*
 * Drives a row of three access icons whose visibility and states come from four bound variables.
 * Each setter stores its value, sets one dirty bit under the object lock, notifies the property id
 * that setVariable also accepts, and asks for a rebind. executeBindings later takes and clears the
 * bits. It shows the row only when the file data allows access indicators for the role, the
 * feature flag is true and selection mode is not on. It refreshes the three icons from per-level
 * folder access only when the file data changed or everything was invalidated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * DataBinding class for file list items.
 *
 * Bindings:
 * - fileData: The FileData object
 * - usersRole: The user's role
 * - inSelectionMode: Whether in selection mode
 * - isAccessFeatureEnabled: Whether to show access indicators
 */
public class LayoutAccessGroupBindingImpl extends FileListItemBinding  {

    /**
     * No included layouts and no views located by id alone, so mapBindings finds all four views
     * through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView supervisorIcon;
    @NonNull
    private final android.widget.ImageView employeeIcon;
    @NonNull
    private final android.widget.ImageView externalIcon;
    // runtime flag for identifying dirty expressions
    private long mDirtyFlags = -1L;

    /**
     * Constructor for the DataBinding class.
     *
     * @param bindingComponent A DataBinding component, used for data binding.
     * @param root             The root view of the data binding layout.
     */
    public LayoutAccessGroupBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: index 0 is the root LinearLayout, 1 to 3 the
        // icons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Private constructor for the DataBinding class.
     *
     * @param bindingComponent A DataBinding component, used for data binding.
     * @param root             The root view of the data binding layout.
     * @param bindings         An array of views, including the root views.
     */
    private LayoutAccessGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has nothing to handle and
        // returns false.
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view; the same is done for each icon below.
        this.rootLayout.setTag(null);

        this.supervisorIcon = (android.widget.ImageView) bindings[1];
        this.supervisorIcon.setTag(null);

        this.employeeIcon = (android.widget.ImageView) bindings[2];
        this.employeeIcon.setTag(null);

        this.externalIcon = (android.widget.ImageView) bindings[3];
        this.externalIcon.setTag(null);

        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);

        // Marks everything dirty so the first pass sets visibility and all icons even before any
        // setter runs.
        invalidateAll();
    }

    /**
     * Invalidate method that is called when a ViewDataBinding object is created.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 means invalidate all. The setters use 0x1 usersRole, 0x2 inSelectionMode,
            // 0x4 isAccessFeatureEnabled and 0x8 fileData, and executeBindings tests all five
            // together with mask 0x1f. This assignment replaces the field's starting value of -1.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the setters write under, so a bit set on another thread is
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFileData(@Nullable io.ixvovel.mycrafty.data.database.db.table.FileData fileData) {
        this.fileData = fileData;
        synchronized (this) {
            // Or-ed in, so bits from other setters made before the next pass are kept.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        // requestRebind schedules executeBindings rather than running it now, so several setter
        // calls are merged into one pass.
        super.requestRebind();
    }

    @Override
    public void setInSelectionMode(@Nullable java.lang.Boolean inSelectionMode) {
        this.inSelectionMode = inSelectionMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setIsAccessFeatureEnabled(@Nullable java.lang.Boolean isAccessFeatureEnabled) {
        this.isAccessFeatureEnabled = isAccessFeatureEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setUsersRole(@Nullable java.lang.String usersRole) {
        this.usersRole = usersRole;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear in one locked step; a setter called while this pass runs sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String usersRole = this.usersRole;
        java.lang.Boolean inSelectionMode = this.inSelectionMode;
        int rootLayoutVISIBLEGONE = 0;
        java.lang.Boolean isAccessFeatureEnabled = this.isAccessFeatureEnabled;
        io.ixvovel.mycrafty.data.database.db.table.FileData fileData = this.fileData;
        boolean supervisorIconFileDataCanAccessTopLevelFolderSUPERVISOR = false;
        boolean employeeIconFileDataCanAccessTopLevelFolderEMPLOYEE = false;
        boolean isAccessFeatureEnabledVsfetbHolderFileDataShowAccessIndicatorsUsersRole = false;
        boolean externalIconFileDataCanAccessTopLevelFolderEXTERNAL = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x18 is fileData or invalidate-all, so a change to role, selection or the
            // feature flag alone skips the three canAccessTopLevelFolder calls and leaves the
            // icons as they are.
            if (((dirtyFlags & 0x18L) != 0) && (fileData != null)) {
                // read fileData.canAccessTopLevelFolder("SUPERVISOR")
                supervisorIconFileDataCanAccessTopLevelFolderSUPERVISOR = fileData.canAccessTopLevelFolder("SUPERVISOR");
                // read fileData.canAccessTopLevelFolder("EMPLOYEE")
                employeeIconFileDataCanAccessTopLevelFolderEMPLOYEE = fileData.canAccessTopLevelFolder("EMPLOYEE");
                // read fileData.canAccessTopLevelFolder("EXTERNAL")
                externalIconFileDataCanAccessTopLevelFolderEXTERNAL = fileData.canAccessTopLevelFolder("EXTERNAL");
            }
            // Null fileData leaves the indicator result false, which ends in GONE.
            if (fileData != null) {
                // read fileData.showAccessIndicators(usersRole)
                isAccessFeatureEnabledVsfetbHolderFileDataShowAccessIndicatorsUsersRole = fileData.showAccessIndicators(usersRole);
            }
            if (isAccessFeatureEnabledVsfetbHolderFileDataShowAccessIndicatorsUsersRole) {
                // Bits above 0x1f live only in this local copy and mark which branch of the
                // conditional expressions is needed; 0x400 means the feature flag must be read.
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
        }

        boolean isAccessFeatureEnabledIsAccessFeatureEnabled = false;
        boolean isAccessFeatureEnabledVsfetbHolderFileDataShowAccessIndicatorsUsersRoleIsAccessFeatureEnabled = false;
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x400L) != 0) {
                // read isAccessFeatureEnabled
                isAccessFeatureEnabledIsAccessFeatureEnabled = androidx.databinding.ViewDataBinding.safeUnbox(isAccessFeatureEnabled);
            }

            if ((dirtyFlags & 0x1fL) != 0) {

                // read fileData.showAccessIndicators(usersRole) ? isAccessFeatureEnabled : false
                isAccessFeatureEnabledVsfetbHolderFileDataShowAccessIndicatorsUsersRoleIsAccessFeatureEnabled = isAccessFeatureEnabledVsfetbHolderFileDataShowAccessIndicatorsUsersRole ? isAccessFeatureEnabledIsAccessFeatureEnabled : false;
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                if (isAccessFeatureEnabledVsfetbHolderFileDataShowAccessIndicatorsUsersRoleIsAccessFeatureEnabled) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        boolean flag = false;
        if ((dirtyFlags & 0x1fL) != 0) {

            boolean inSelectionModeJavaLangBooleanFalse = false;

            if ((dirtyFlags & 0x100L) != 0) {

                // read !inSelectionMode
                inSelectionModeJavaLangBooleanFalse = !androidx.databinding.ViewDataBinding.safeUnbox(inSelectionMode);
            }

            if ((dirtyFlags & 0x1fL) != 0) {

                // read (showAccessIndicators && isAccessFeatureEnabled) ? !inSelectionMode : false
                flag = isAccessFeatureEnabledVsfetbHolderFileDataShowAccessIndicatorsUsersRoleIsAccessFeatureEnabled ? inSelectionModeJavaLangBooleanFalse : false;
            }

            if ((dirtyFlags & 0x1fL) != 0) {
                if (flag) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


        }

        if ((dirtyFlags & 0x1fL) != 0) {

                    // read flag ? View.VISIBLE : View.GONE
                    rootLayoutVISIBLEGONE = ((flag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Visibility is reapplied on every pass that has any of the five bits set.
            this.rootLayout.setVisibility(rootLayoutVISIBLEGONE);
        }



        if ((dirtyFlags & 0x18L) != 0) {

            // On an invalidate pass with null fileData the three booleans stay false, and every
            // icon is set with false.
            app.files.FileViewHelper.setStatusIcon(this.employeeIcon, employeeIconFileDataCanAccessTopLevelFolderEMPLOYEE);
            app.files.FileViewHelper.setStatusIcon(this.externalIcon, externalIconFileDataCanAccessTopLevelFolderEXTERNAL);
            app.files.FileViewHelper.setStatusIcon(this.supervisorIcon, supervisorIconFileDataCanAccessTopLevelFolderSUPERVISOR);
        }
    }
    /* flag mapping
        flag 0 (0x1L): usersRole
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Dispatches by variable id to the typed setters; false tells the caller the id is not a
    // variable of this layout.
    if (11 == variableId) {
      setFileData((io.ixvovel.mycrafty.data.database.db.table.FileData) variable);
    } else if (15 == variableId) {
      setInSelectionMode((java.lang.Boolean) variable);
    } else if (17 == variableId) {
      setIsAccessFeatureEnabled((java.lang.Boolean) variable);
    } else if (48 == variableId) {
      setUsersRole((java.lang.String) variable);
    } else {
      return false;
    }
    return true;
  }
}
