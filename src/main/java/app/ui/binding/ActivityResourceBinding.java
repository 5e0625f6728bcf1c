/*
 * Wraps the activity_resource layout so callers get its root ConstraintLayout and its content_main
 * FrameLayout as typed fields. Both inflate overloads hand the inflated view to bind, which looks
 * up the child and fails fast when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

public final class ActivityResourceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentMain;

    private ActivityResourceBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull FrameLayout contentMain) {
        this.rootView = rootView;
        this.contentMain = contentMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResourceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no container is involved at all.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResourceBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and attaching is done by hand afterwards, so root is
        // the layout's own view rather than the parent. Passing attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResourceBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to one shared error path that still knows
        // which id was being searched.
        missingId:
        {
            id = R.id.content_main;
            FrameLayout contentMain = ViewBindings.findChildViewById(rootView, id);
            if (contentMain == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, otherwise this cast throws a
            // ClassCastException.
            return new ActivityResourceBinding((ConstraintLayout) rootView, contentMain);
        }
        // Turns the numeric id into its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
