/*
 * Holds typed references to the views of a filter bar whose root is a LinearLayout. The static
 * bind() looks up two image buttons and a text view under the given root and reuses the root
 * itself as the container. It then either returns a binding built from these views or throws an
 * exception naming the first view it could not find, and getRoot() hands back that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.mycrafty.mycrafty.R;

public final class FilterBarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton changeFilterButton;

    @NonNull
    public final ImageButton closeFilterButton;

    @NonNull
    public final LinearLayout filterContainer;

    @NonNull
    public final TextView filterTextView;

    private FilterBarBinding(@NonNull LinearLayout rootView,
                             @NonNull ImageButton changeFilterButton, @NonNull ImageButton closeFilterButton,
                             @NonNull LinearLayout filterContainer, @NonNull TextView filterTextView) {
        this.rootView = rootView;
        this.changeFilterButton = changeFilterButton;
        this.closeFilterButton = closeFilterButton;
        this.filterContainer = filterContainer;
        this.filterTextView = filterTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterBarBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here before searching, so a break out of the labeled block
        // leaves id naming the view that was missing.
        int id;
        missingId:
        {
            id = R.id.changeFilterImageView;
            ImageButton changeFilterButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (changeFilterButton == null) {
                break missingId;
            }

            id = R.id.closeFilterImageView;
            ImageButton closeFilterButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeFilterButton == null) {
                break missingId;
            }

            // findChildViewById searches only the root's children and their subtrees, never the
            // root itself, so the container is taken by casting the root; a root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout filterContainer = (LinearLayout) rootView;

            id = R.id.filterTextView;
            TextView filterTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (filterTextView == null) {
                break missingId;
            }

            return new FilterBarBinding((LinearLayout) rootView, changeFilterButton, closeFilterButton,
                    filterContainer, filterTextView);
        }
        // Reached only through a break; with changeFilterImageView absent the message ends in
        // <package>:id/changeFilterImageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
