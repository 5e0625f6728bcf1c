/*
 * Inflates the work type layout and exposes its ConstraintLayout root, an input field with its
 * layout, a list and two text views. Both inflate overloads end in bind, which looks the five
 * required views up by id in a fixed order. It throws with the resource name of the first one
 * missing, so a binding is built only when all five are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

/**
 * View binding class for fragment_wb_worktype
 */
public final class FragmentWbWorktypeBinding implements ViewBinding {
    /**
     * Private so the root is reached only through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText etWorkAd;

    @NonNull
    public final RecyclerView rvWorkList;

    @NonNull
    public final TextInputLayout tilWorkAdd;

    @NonNull
    public final MaterialTextView tvWorkHint;

    @NonNull
    public final MaterialTextView tvWorkSwitch;

    private FragmentWbWorktypeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText etWorkAd,
            @NonNull RecyclerView rvWorkList,
            @NonNull TextInputLayout tilWorkAdd,
            @NonNull MaterialTextView tvWorkHint,
            @NonNull MaterialTextView tvWorkSwitch
    ) {
        this.rootView = rootView;
        this.etWorkAd = etWorkAd;
        this.rvWorkList = rvWorkList;
        this.tilWorkAdd = tilWorkAdd;
        this.tvWorkHint = tvWorkHint;
        this.tvWorkSwitch = tvWorkSwitch;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWbWorktypeBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWbWorktypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false and the view is added afterwards, so root is the layout's own top
        // view, as bind requires; a given parent still supplies layout parameters during
        // inflation.
        View root = inflater.inflate(R.layout.fragment_wb_worktype, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWbWorktypeBinding bind(@NonNull View rootView) {
        int id;
        // Because id is assigned before each search, a break out of this block leaves it holding
        // the id that wasn't found.
        missingId: {
            id = R.id.et_work_ad;
            TextInputEditText etWorkAd = ViewBindings.findChildViewById(rootView, id);
            if (etWorkAd == null) {
                break missingId;
            }

            id = R.id.rv_work_list;
            RecyclerView rvWorkList = ViewBindings.findChildViewById(rootView, id);
            if (rvWorkList == null) {
                break missingId;
            }

            id = R.id.til_work_add;
            TextInputLayout tilWorkAdd = ViewBindings.findChildViewById(rootView, id);
            if (tilWorkAdd == null) {
                break missingId;
            }

            id = R.id.tv_work_hint;
            MaterialTextView tvWorkHint = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkHint == null) {
                break missingId;
            }

            id = R.id.tv_work_switch;
            MaterialTextView tvWorkSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkSwitch == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a root of another type fails here with
            // ClassCastException.
            return new FragmentWbWorktypeBinding((ConstraintLayout) rootView, etWorkAd, rvWorkList,
                    tilWorkAdd, tvWorkHint, tvWorkSwitch);
        }
        // Reached only by a break; the exception message ends with the resource name of the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
