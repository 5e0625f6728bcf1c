/*
 * Holds typed references to the views of a workboard screen rooted at a RelativeLayout: two
 * buttons in a toggle group, a header layout, filter and sort rows, a ViewPager2, a floating add
 * button and an expandable FAB with two options. inflate() builds the view tree from
 * R.layout.fragment_workboard, optionally adds it to a parent and hands it to bind(). bind() looks
 * up fifteen views in a fixed order and either returns a binding or throws an exception naming the
 * first missing view. The instance never changes its references afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.FabOption;

import de.mycrafty.mycrafty.R;

public final class WorkboardBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private; getRoot() returns it, and it is the same view that bind() was given, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton btnTask;

    @NonNull
    public final MaterialButton btnTime;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final FloatingActionButton fabAdd;

    /**
     * expandableFab, fabLive and fabManual are each looked up from the root, so they resolve
     * wherever the options sit in the tree.
     */
    @NonNull
    public final ExpandableFab expandableFab;

    @NonNull
    public final FabOption fabLive;

    @NonNull
    public final FabOption fabManual;

    @NonNull
    public final LinearLayout filterContainer;

    @NonNull
    public final LinearLayout sortContainer;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final MaterialTextView tvFilter;

    @NonNull
    public final MaterialTextView tvFilterValue;

    @NonNull
    public final MaterialTextView tvSort;

    @NonNull
    public final MaterialTextView tvSortValue;

    @NonNull
    public final ViewPager2 pager;

    private WorkboardBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnTask,
                             @NonNull MaterialButton btnTime, @NonNull ConstraintLayout headerLayout,
                             @NonNull FloatingActionButton fabAdd, @NonNull ExpandableFab expandableFab,
                             @NonNull FabOption fabLive, @NonNull FabOption fabManual,
                             @NonNull LinearLayout filterContainer, @NonNull LinearLayout sortContainer,
                             @NonNull MaterialButtonToggleGroup toggleGroup,
                             @NonNull MaterialTextView tvFilter, @NonNull MaterialTextView tvFilterValue,
                             @NonNull MaterialTextView tvSort, @NonNull MaterialTextView tvSortValue,
                             @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.btnTask = btnTask;
        this.btnTime = btnTime;
        this.headerLayout = headerLayout;
        this.fabAdd = fabAdd;
        this.expandableFab = expandableFab;
        this.fabLive = fabLive;
        this.fabManual = fabManual;
        this.filterContainer = filterContainer;
        this.sortContainer = sortContainer;
        this.toggleGroup = toggleGroup;
        this.tvFilter = tvFilter;
        this.tvFilterValue = tvFilterValue;
        this.tvSort = tvSort;
        this.tvSortValue = tvSortValue;
        this.pager = pager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree: with a null parent no LayoutParams are generated for the root,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkboardBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so that the call returns the layout root itself;
        // with true, LayoutInflater would return parent instead and bind() would search the wrong
        // view. parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_workboard, parent, false);
        // Attaching happens by hand after inflation; parent must be non-null whenever
        // attachToParent is true, because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        // If the layout lacks any of the fifteen ids, bind() throws after the root may already
        // have been added to parent.
        return bind(root);
    }

    @NonNull
    public static WorkboardBinding bind(@NonNull View rootView) {
        // Written before each search so that, after a break, it names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.btn_wb_task;
            // Searches only the descendants of the root; a view of another class under this id
            // fails the generic cast with ClassCastException rather than reaching the missing-id
            // path.
            MaterialButton btnTask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnTask == null) {
                break missingId;
            }

            id = R.id.btn_wb_time;
            MaterialButton btnTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnTime == null) {
                break missingId;
            }

            id = R.id.cl_wb_header;
            ConstraintLayout headerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.fab_wb_add;
            FloatingActionButton fabAdd = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fabAdd == null) {
                break missingId;
            }

            id = R.id.fab_wb_dial;
            ExpandableFab expandableFab = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (expandableFab == null) {
                break missingId;
            }

            id = R.id.fab_wb_live;
            FabOption fabLive = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fabLive == null) {
                break missingId;
            }

            id = R.id.fab_wb_manual;
            FabOption fabManual = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fabManual == null) {
                break missingId;
            }

            id = R.id.ll_wb_filtercontainer;
            LinearLayout filterContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (filterContainer == null) {
                break missingId;
            }

            id = R.id.ll_wb_sortcontainer;
            LinearLayout sortContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sortContainer == null) {
                break missingId;
            }

            id = R.id.tg_wb_switch;
            MaterialButtonToggleGroup toggleGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            id = R.id.tv_wb_filter;
            MaterialTextView tvFilter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.tv_wb_filtervalue;
            MaterialTextView tvFilterValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFilterValue == null) {
                break missingId;
            }

            id = R.id.tv_wb_sort;
            MaterialTextView tvSort = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }

            id = R.id.tv_wb_sortvalue;
            MaterialTextView tvSortValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSortValue == null) {
                break missingId;
            }

            id = R.id.vp2_wb_content;
            // The pager is the last lookup; control reaches the return only if it and the fourteen
            // views before it are all found.
            ViewPager2 pager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Argument order must match the constructor; with pairs of MaterialButtons, FabOptions
            // and LinearLayouts plus four MaterialTextViews, a swap still compiles. The
            // RelativeLayout cast throws ClassCastException if the root has another class.
            return new WorkboardBinding((RelativeLayout) rootView, btnTask, btnTime, headerLayout,
                    fabAdd, expandableFab, fabLive, fabManual, filterContainer, sortContainer,
                    toggleGroup, tvFilter, tvFilterValue, tvSort, tvSortValue, pager);
        }
        // Reached only through a break; for a missing vp2_wb_content the message from
        // getResourceName ends in <package>:id/vp2_wb_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
