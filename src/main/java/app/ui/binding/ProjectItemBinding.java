/*
 * Data binding for a project list item, which fills three text views from a Project and a
 * sub-project count string. Each setter stores its value, sets a dirty bit under the object lock
 * and requests a rebind. executeBindings later takes all pending bits at once and writes only the
 * views those bits affect. The order text shows the count for folders and the order number for
 * other projects. hasPendingBindings reports true until executeBindings has cleared the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.project.Project;

public class ProjectItemBinding extends ItemProjectBinding {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view IDs to slots in the bindings array, covering slots 4 through 10. Slot 0 is cast to
     * the root card below, and slots 1 through 3 are not listed here.
     */
    private static final SparseIntArray viewsIdMap = new SparseIntArray();

    static {
        viewsIdMap.put(R.id.rl_project_parent, 4);
        viewsIdMap.put(R.id.iv_parent_folder, 5);
        viewsIdMap.put(R.id.tv_parent_title, 6);
        viewsIdMap.put(R.id.rl_project_icon, 7);
        viewsIdMap.put(R.id.psv_project_icon, 8);
        viewsIdMap.put(R.id.iv_folder_icon, 9);
        viewsIdMap.put(R.id.iv_project_action, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootView;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public ProjectItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, enough for slots 0 through 10. Every index used in
        // the constructor below must stay under it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes,
                viewsIdMap));
    }
    private ProjectItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[10]
                , (io.ixvovel.mycrafty.utils.views.ProjectStatusView) bindings[8]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
        // Slot 0 holds the root CardView.
        this.rootView = (androidx.cardview.widget.CardView) bindings[0];
        // The tags of the root and of the three text views written by executeBindings are cleared
        // after lookup.
        this.rootView.setTag(null);
        this.cityText.setTag(null);
        this.orderText.setTag(null);
        this.subtitleText.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Runs last, after every field is set. It replaces the initial -1 with 0x4 so that the
        // first executeBindings writes all three texts.
        invalidateAll();
    }
    /**
     * @return whether dirty flags are still set
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings copies the flags and clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the superclass was given a local field count of
        // 0. No field change ever triggers a rebind here.
        return false;
    }

    // writes the dirty variables into the views
    @Override
    protected void executeBindings() {
        // Bits: 0x1 subProjectCount, 0x2 project, 0x4 full rebind from invalidateAll(). 0x8 (not a folder) and
        // 0x10 (folder) are added below. The flags are copied and cleared under the lock, so a
        // setter called mid-rebind marks a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String address = null;
        java.lang.String subProjectCount = this.subProjectCount;
        io.ixvovel.mycrafty.data.model.project.Project project = this.project;
        java.lang.String name = null;
        boolean projectIsFolder = false;
        java.lang.String projectOrderNumber = null;
        java.lang.String orderTextValue = null;

        // 0x7 covers the count, project and full-rebind bits. Any one of them reaches this block,
        // so the order text is recomputed whichever variable changed.
        if ((dirtyFlags & 0x7L) != 0) {



            // Name and address depend only on the project or a full rebind. A call to
            // setSubProjectCount alone sets just 0x1, so 0x1 & 0x6 is 0 and these two texts are
            // not rewritten.
            if (((dirtyFlags & 0x6L) != 0)) {
                    if (project != null) {
                        // read project.name
                        name = project.getName();
                        // read project.address
                        address = project.getAddress();
                    }
            }
                // isFolder is read whenever this block runs, even for a count-only change, because
                // the order text depends on it. A null project leaves projectIsFolder false.
                if (project != null) {
                    // read project.isFolder()
                    projectIsFolder = project.isFolder();
                }
            if ((dirtyFlags & 0x7L) != 0) {
                // The branch picks which source feeds the order text. 0x8 gates the order-number
                // read just below.
                if (projectIsFolder) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // The order number is read only when the project is not a folder, since folders never show
        // it.
        if ((dirtyFlags & 0x8L) != 0) {
                if (project != null) {
                    // read project.orderNumber
                    projectOrderNumber = project.getOrderNumber();
                }
        }
        // For example, a folder project with count "3" shows "3", and a non-folder project with
        // order number "A-17" shows "A-17". A null project leaves every source null, so all three
        // texts are set from null.
        if ((dirtyFlags & 0x7L) != 0) {
                // folders show the sub project count, projects their order number
                orderTextValue = projectIsFolder ? subProjectCount : projectOrderNumber;
        }
        // City and subtitle are written only when the project changed or everything was
        // invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, address);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, name);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderText, orderTextValue);
        }
    }
    @Override
    public void setSubProjectCount(@Nullable java.lang.String SubProjectCount) {
        // The value is stored before the dirty bit is set, so the rebind that follows reads the
        // new value.
        this.subProjectCount = SubProjectCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 44 is the same ID that setVariable routes to setSubProjectCount.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setProject(@Nullable Project Project) {
        // Stored before flagging 0x2, so the scheduled executeBindings sees this project.
        this.project = Project;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 37 is the same ID that setVariable routes to setProject.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Marks all bindings dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any pending 0x1 or 0x2 bits are replaced. That is
            // harmless because 0x4 alone already triggers every write in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Dispatches by variable ID to the typed setter. The cast throws ClassCastException for a
    // value of the wrong type, and any other ID returns false with nothing changed.
    if (44 == variableId) {
      setSubProjectCount((java.lang.String) variable);
    } else if (37 == variableId) {
      setProject((Project) variable);
    } else {
      return false;
    }
    return true;
  }
}
