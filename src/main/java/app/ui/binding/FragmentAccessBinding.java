/*
 * Wraps an inflated access-settings layout whose root is a LinearLayout and exposes its thirteen
 * child views as final fields. inflate always inflates without attaching, adds the result to the
 * parent itself when asked, and hands the root to bind. bind looks each id up in a fixed order.
 * The first lookup that finds nothing ends the labeled block and becomes a NullPointerException
 * naming that id, so an instance exists only when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

/**
 * View binding for fragment_access.xml
 */
public final class FragmentAccessBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that was passed to bind, so it is the inflated
     * layout root, not the parent.
     */
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnAccessSave;

    @NonNull
    public final View divider;

    @NonNull
    public final View dividerEmployee;

    @NonNull
    public final View dividerExternal;

    @NonNull
    public final View dividerSupervisor;

    @NonNull
    public final SwitchMaterial smAccessEmployee;

    @NonNull
    public final SwitchMaterial smAccessExternal;

    @NonNull
    public final SwitchMaterial smAccessSupervisor;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialTextView tvAccessEmployee;

    @NonNull
    public final MaterialTextView tvAccessExternal;

    @NonNull
    public final MaterialTextView tvAccessSubtitle;

    @NonNull
    public final MaterialTextView tvAccessSupervisor;

    private FragmentAccessBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnAccessSave,
            @NonNull View divider,
            @NonNull View dividerEmployee,
            @NonNull View dividerExternal,
            @NonNull View dividerSupervisor,
            @NonNull SwitchMaterial smAccessEmployee,
            @NonNull SwitchMaterial smAccessExternal,
            @NonNull SwitchMaterial smAccessSupervisor,
            @NonNull Toolbar toolbar,
            @NonNull MaterialTextView tvAccessEmployee,
            @NonNull MaterialTextView tvAccessExternal,
            @NonNull MaterialTextView tvAccessSubtitle,
            @NonNull MaterialTextView tvAccessSupervisor) {
        this.rootView = rootView;
        this.btnAccessSave = btnAccessSave;
        this.divider = divider;
        this.dividerEmployee = dividerEmployee;
        this.dividerExternal = dividerExternal;
        this.dividerSupervisor = dividerSupervisor;
        this.smAccessEmployee = smAccessEmployee;
        this.smAccessExternal = smAccessExternal;
        this.smAccessSupervisor = smAccessSupervisor;
        this.toolbar = toolbar;
        this.tvAccessEmployee = tvAccessEmployee;
        this.tvAccessExternal = tvAccessExternal;
        this.tvAccessSubtitle = tvAccessSubtitle;
        this.tvAccessSupervisor = tvAccessSupervisor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the layout root; with true,
        // inflate would return the parent and bind would search the wrong tree. Passing the parent
        // still lets its layout params be generated for the root.
        View root = inflater.inflate(R.layout.fragment_access, parent, false);
        // Asking for attachment needs a non-null parent, since the view is added to it directly
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccessBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Any break leaves this block before the return and falls through to the throw below.
        missingId: {
        id = R.id.btn_access_save;
        // findChildViewById gives null when no view with this id is found under rootView; each
        // later lookup repeats the same check.
        MaterialButton btnAccessSave = ViewBindings.findChildViewById(rootView, id);
        if (btnAccessSave == null) {
            break missingId;
        }

        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            break missingId;
        }

        id = R.id.divider_employee;
        View dividerEmployee = ViewBindings.findChildViewById(rootView, id);
        if (dividerEmployee == null) {
            break missingId;
        }

        id = R.id.divider_external;
        View dividerExternal = ViewBindings.findChildViewById(rootView, id);
        if (dividerExternal == null) {
            break missingId;
        }

        id = R.id.divider_supervisor;
        View dividerSupervisor = ViewBindings.findChildViewById(rootView, id);
        if (dividerSupervisor == null) {
            break missingId;
        }

        id = R.id.sm_access_employee;
        SwitchMaterial smAccessEmployee = ViewBindings.findChildViewById(rootView, id);
        if (smAccessEmployee == null) {
            break missingId;
        }

        id = R.id.sm_access_external;
        SwitchMaterial smAccessExternal = ViewBindings.findChildViewById(rootView, id);
        if (smAccessExternal == null) {
            break missingId;
        }

        id = R.id.sm_access_supervisor;
        SwitchMaterial smAccessSupervisor = ViewBindings.findChildViewById(rootView, id);
        if (smAccessSupervisor == null) {
            break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.tv_access_employee;
        MaterialTextView tvAccessEmployee = ViewBindings.findChildViewById(rootView, id);
        if (tvAccessEmployee == null) {
            break missingId;
        }

        id = R.id.tv_access_external;
        MaterialTextView tvAccessExternal = ViewBindings.findChildViewById(rootView, id);
        if (tvAccessExternal == null) {
            break missingId;
        }

        id = R.id.tv_access_subtitle;
        MaterialTextView tvAccessSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (tvAccessSubtitle == null) {
            break missingId;
        }

        id = R.id.tv_access_supervisor;
        MaterialTextView tvAccessSupervisor = ViewBindings.findChildViewById(rootView, id);
        if (tvAccessSupervisor == null) {
            break missingId;
        }

        // Reached only when all thirteen lookups succeeded; the cast requires the root itself to
        // be a LinearLayout.
        return new FragmentAccessBinding((LinearLayout) rootView, btnAccessSave, divider, dividerEmployee, dividerExternal, dividerSupervisor, smAccessEmployee, smAccessExternal, smAccessSupervisor, toolbar, tvAccessEmployee, tvAccessExternal, tvAccessSubtitle, tvAccessSupervisor);
        }
        // Turns the numeric id into its resource name, e.g. when the sm_access_external lookup
        // fails the message ends with the full name ending in id/sm_access_external.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
