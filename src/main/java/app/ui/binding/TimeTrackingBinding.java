/*
 * Holds typed references to every view of a time-tracking form rooted at a ConstraintLayout: two
 * buttons, two assignee chips, nine icons, section layouts, a note field and nine text views. The
 * static bind() looks up thirty views under the root in a fixed order. It stops at the first
 * absent view and throws an exception naming its resource; otherwise it passes all thirty views to
 * the private constructor. Callers then read the public final fields and getRoot(). The class
 * keeps no other state and never changes a reference after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public final class TimeTrackingBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private and reached only through getRoot(); it is the same view that was passed to bind(),
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Every public field is final and set once; bind() passes the constructor only views it has
     * checked for null, so none is null in an instance that bind() returns.
     */
    @NonNull
    public final MaterialButton btnDefault;

    @NonNull
    public final MaterialButton btnDelete;

    /**
     * chipFirst and chipSecond come from separate ids, chip_assignee_first and
     * chip_assignee_second, and both must exist for bind() to succeed.
     */
    @NonNull
    public final Chip chipFirst;

    @NonNull
    public final Chip chipSecond;

    @NonNull
    public final ImageView arrowProject;

    @NonNull
    public final ImageView arrowAssignee;

    @NonNull
    public final ImageView breakIcon;

    @NonNull
    public final ImageView chipsIcon;

    @NonNull
    public final ImageView decreaseIcon;

    @NonNull
    public final ImageView increaseIcon;

    @NonNull
    public final ImageView projectIcon;

    @NonNull
    public final ImageView projectActionIcon;

    @NonNull
    public final ImageView workIcon;

    @NonNull
    public final LinearLayout assigneesContainer;

    @NonNull
    public final LinearLayout defaultContainer;

    @NonNull
    public final ConstraintLayout assigneesLayout;

    @NonNull
    public final RelativeLayout breakLayout;

    @NonNull
    public final RelativeLayout projectLayout;

    @NonNull
    public final RelativeLayout workLayout;

    @NonNull
    public final TextInputEditText trackingNote;

    @NonNull
    public final TextInputLayout trackingNoteLayout;

    @NonNull
    public final MaterialTextView tvAssignee;

    @NonNull
    public final MaterialTextView tvBreakHours;

    @NonNull
    public final MaterialTextView tvBreakTitle;

    @NonNull
    public final MaterialTextView tvChipMore;

    @NonNull
    public final MaterialTextView tvPreference;

    @NonNull
    public final MaterialTextView tvProject;

    @NonNull
    public final MaterialTextView tvProjectSelected;

    @NonNull
    public final MaterialTextView tvWork;

    @NonNull
    public final MaterialTextView tvWorkSelected;

    /**
     * Private, so bind() is the only way to build an instance; each argument is stored in the
     * field of the same name without further checks.
     */
    private TimeTrackingBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton btnDefault,
                                @NonNull MaterialButton btnDelete, @NonNull Chip chipFirst,
                                @NonNull Chip chipSecond, @NonNull ImageView arrowProject,
                                @NonNull ImageView arrowAssignee, @NonNull ImageView breakIcon,
                                @NonNull ImageView chipsIcon, @NonNull ImageView decreaseIcon,
                                @NonNull ImageView increaseIcon, @NonNull ImageView projectIcon,
                                @NonNull ImageView projectActionIcon, @NonNull ImageView workIcon,
                                @NonNull LinearLayout assigneesContainer,
                                @NonNull LinearLayout defaultContainer,
                                @NonNull ConstraintLayout assigneesLayout,
                                @NonNull RelativeLayout breakLayout,
                                @NonNull RelativeLayout projectLayout,
                                @NonNull RelativeLayout workLayout,
                                @NonNull TextInputEditText trackingNote,
                                @NonNull TextInputLayout trackingNoteLayout,
                                @NonNull MaterialTextView tvAssignee,
                                @NonNull MaterialTextView tvBreakHours,
                                @NonNull MaterialTextView tvBreakTitle,
                                @NonNull MaterialTextView tvChipMore,
                                @NonNull MaterialTextView tvPreference,
                                @NonNull MaterialTextView tvProject,
                                @NonNull MaterialTextView tvProjectSelected,
                                @NonNull MaterialTextView tvWork,
                                @NonNull MaterialTextView tvWorkSelected) {
        this.rootLayout = rootLayout;
        this.btnDefault = btnDefault;
        this.btnDelete = btnDelete;
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.arrowProject = arrowProject;
        this.arrowAssignee = arrowAssignee;
        this.breakIcon = breakIcon;
        this.chipsIcon = chipsIcon;
        this.decreaseIcon = decreaseIcon;
        this.increaseIcon = increaseIcon;
        this.projectIcon = projectIcon;
        this.projectActionIcon = projectActionIcon;
        this.workIcon = workIcon;
        this.assigneesContainer = assigneesContainer;
        this.defaultContainer = defaultContainer;
        this.assigneesLayout = assigneesLayout;
        this.breakLayout = breakLayout;
        this.projectLayout = projectLayout;
        this.workLayout = workLayout;
        this.trackingNote = trackingNote;
        this.trackingNoteLayout = trackingNoteLayout;
        this.tvAssignee = tvAssignee;
        this.tvBreakHours = tvBreakHours;
        this.tvBreakTitle = tvBreakTitle;
        this.tvChipMore = tvChipMore;
        this.tvPreference = tvPreference;
        this.tvProject = tvProject;
        this.tvProjectSelected = tvProjectSelected;
        this.tvWork = tvWork;
        this.tvWorkSelected = tvWorkSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that bind() received, so the root and the fields belong to one
        // view tree.
        return rootLayout;
    }

    /**
     * bind() does not inflate anything: rootView must already be the inflated time-tracking
     * layout, and every lookup searches beneath it.
     */
    @NonNull
    public static TimeTrackingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; because each step writes it before searching, a
        // break leaves it naming the view that was missing.
        int id;
        // The labeled block works as a forward jump: any break skips the return and falls through
        // to the exception code below, so one error path serves all thirty lookups.
        missingId:
        {
            id = R.id.btn_default;
            // findChildViewById searches the root's children and their subtrees but not the root
            // itself, and it returns null when rootView is not a ViewGroup, which would make this
            // first check fail.
            MaterialButton btnDefault = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnDefault == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            // The view type comes from the variable through generic inference, so a view of the
            // wrong class under this id throws ClassCastException here instead of breaking out.
            MaterialButton btnDelete = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.chip_assignee_first;
            Chip chipFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chipFirst == null) {
                break missingId;
            }

            id = R.id.chip_assignee_second;
            // If several descendants share an id, the first match in child order is taken.
            Chip chipSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chipSecond == null) {
                break missingId;
            }

            id = R.id.iv_arrowProject;
            // Lookups run in this fixed order, so when several views are missing only the first
            // one in the sequence is reported.
            ImageView arrowProject = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (arrowProject == null) {
                break missingId;
            }

            id = R.id.iv_arrowassignee;
            ImageView arrowAssignee = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (arrowAssignee == null) {
                break missingId;
            }

            id = R.id.iv_break;
            ImageView breakIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (breakIcon == null) {
                break missingId;
            }

            id = R.id.iv_chipsicon;
            ImageView chipsIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chipsIcon == null) {
                break missingId;
            }

            id = R.id.iv_decrease;
            // bind() attaches no listeners to these or any other views; it only collects
            // references.
            ImageView decreaseIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (decreaseIcon == null) {
                break missingId;
            }

            id = R.id.iv_increase;
            ImageView increaseIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (increaseIcon == null) {
                break missingId;
            }

            id = R.id.iv_project;
            ImageView projectIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (projectIcon == null) {
                break missingId;
            }

            id = R.id.iv_project_action;
            ImageView projectActionIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (projectActionIcon == null) {
                break missingId;
            }

            id = R.id.iv_work;
            ImageView workIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (workIcon == null) {
                break missingId;
            }

            id = R.id.ll_assignees;
            LinearLayout assigneesContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (assigneesContainer == null) {
                break missingId;
            }

            id = R.id.ll_default;
            LinearLayout defaultContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (defaultContainer == null) {
                break missingId;
            }

            id = R.id.rl_assignees;
            // Typed ConstraintLayout: the view under rl_assignees must be that class or a
            // subclass, or bind() fails with ClassCastException.
            ConstraintLayout assigneesLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (assigneesLayout == null) {
                break missingId;
            }

            id = R.id.rl_break;
            RelativeLayout breakLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (breakLayout == null) {
                break missingId;
            }

            id = R.id.rl_project;
            RelativeLayout projectLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (projectLayout == null) {
                break missingId;
            }

            id = R.id.rl_work;
            RelativeLayout workLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (workLayout == null) {
                break missingId;
            }

            id = R.id.tracking_note;
            // trackingNote is searched from the root, not from trackingNoteLayout, so finding it
            // does not depend on how deeply it is nested.
            TextInputEditText trackingNote = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (trackingNote == null) {
                break missingId;
            }

            id = R.id.tracking_note_input_layout;
            TextInputLayout trackingNoteLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (trackingNoteLayout == null) {
                break missingId;
            }

            id = R.id.tv_assignee;
            MaterialTextView tvAssignee = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvAssignee == null) {
                break missingId;
            }

            id = R.id.tv_breakHours;
            // Only the reference is taken; nothing here reads or formats the text.
            MaterialTextView tvBreakHours = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvBreakHours == null) {
                break missingId;
            }

            id = R.id.tv_breakTitle;
            MaterialTextView tvBreakTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvBreakTitle == null) {
                break missingId;
            }

            id = R.id.tv_chip_more;
            MaterialTextView tvChipMore = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvChipMore == null) {
                break missingId;
            }

            id = R.id.tv_preference;
            MaterialTextView tvPreference = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPreference == null) {
                break missingId;
            }

            id = R.id.tv_project;
            MaterialTextView tvProject = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvProject == null) {
                break missingId;
            }

            id = R.id.tv_projectSelected;
            MaterialTextView tvProjectSelected = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvProjectSelected == null) {
                break missingId;
            }

            id = R.id.tv_work;
            MaterialTextView tvWork = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvWork == null) {
                break missingId;
            }

            id = R.id.tv_workSelected;
            MaterialTextView tvWorkSelected = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            // This is the last lookup; reaching the return below means all thirty references are
            // non-null.
            if (tvWorkSelected == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, and many neighbours share a type
            // (nine ImageViews and nine MaterialTextViews), so a swapped pair still compiles but
            // binds the wrong views. The root cast throws ClassCastException if the layout root is
            // not a ConstraintLayout, and this happens only after all lookups have passed.
            return new TimeTrackingBinding((ConstraintLayout) rootView, btnDefault, btnDelete, chipFirst,
                    chipSecond, arrowProject, arrowAssignee, breakIcon, chipsIcon, decreaseIcon,
                    increaseIcon, projectIcon, projectActionIcon, workIcon, assigneesContainer,
                    defaultContainer, assigneesLayout, breakLayout, projectLayout, workLayout,
                    trackingNote, trackingNoteLayout, tvAssignee, tvBreakHours, tvBreakTitle,
                    tvChipMore, tvPreference, tvProject, tvProjectSelected, tvWork, tvWorkSelected);
        }
        // getResourceName turns the integer id into package:type/entry form; for a missing tv_work
        // the message ends with <package>:id/tv_work.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
