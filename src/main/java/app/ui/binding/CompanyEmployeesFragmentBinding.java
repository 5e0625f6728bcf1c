/*
 * Binds the fragment_company_employees layout, a FrameLayout root with a RecyclerView and a
 * floating action button, to typed fields. inflate and inflateWithParent build the view tree and
 * pass it to bind, which finds both children by id and throws if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding allows to interact with views without using findViewById.<br />
 * <br />
 * Generated class from {@link R.layout#fragment_company_employees}.
 *
 * @see ViewBinding
 */
public final class CompanyEmployeesFragmentBinding implements ViewBinding {

    /**
     * Looked up under R.id.employeeDetailRecyclerView, an id that differs from the field name.
     */
    @NonNull
    public final RecyclerView employeeRecyclerView;
    /**
     * Looked up under R.id.fab.
     */
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    private final FrameLayout root;

    private CompanyEmployeesFragmentBinding(
            @NonNull final FrameLayout root,
            @NonNull final RecyclerView employeeRecyclerView,
            @NonNull final FloatingActionButton addButton) {
        this.root = root;
        this.employeeRecyclerView = employeeRecyclerView;
        this.addButton = addButton;
    }

    @NonNull
    @java.lang.Override
    public final FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CompanyEmployeesFragmentBinding bind(@NonNull final View rootView) {
        int id;
        // A missing child breaks out of this labeled block with id still holding the failed id,
        // which the code after the block reports.
        missingId: {
            id = R.id.employeeDetailRecyclerView;
            final RecyclerView employeeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (employeeRecyclerView == null) {
                break missingId;
            }

            id = R.id.fab;
            final FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new CompanyEmployeesFragmentBinding((FrameLayout) rootView, employeeRecyclerView, addButton);
        }
        // For example, if the button is missing, id holds R.id.fab and the message carries that
        // id's resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CompanyEmployeesFragmentBinding inflate(
            @NonNull final LayoutInflater inflater
    ) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CompanyEmployeesFragmentBinding inflateWithParent(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is false whatever the argument. The view is added to parent afterwards only
        // when attachToParent is true, and then parent must be non-null.
        final View resultView = inflater.inflate(R.layout.fragment_company_employees, parent, false);
        if (attachToParent) {
            parent.addView(resultView);
        }
        return bind(resultView);
    }

}
