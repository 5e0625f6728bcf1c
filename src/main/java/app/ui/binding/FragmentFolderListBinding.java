/*
 * Binds the fragment_folder_list layout: a LinearLayout root holding an included empty-state
 * layout, a FrameLayout and a RecyclerView. inflate creates the tree and hands it to bind. bind
 * resolves the three children in order and throws with the id of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFolderListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout mRootLayout;

    /**
     * Comes from the view with id content_empty_state, wrapped by IdentifierBinding.bind, so its
     * inner views are reached through this nested binding rather than directly.
     */
    @androidx.annotation.NonNull
    public final IdentifierBinding emptyState;
    @androidx.annotation.NonNull
    public final FrameLayout moveToOverview;
    @androidx.annotation.NonNull
    public final RecyclerView projectsList;

    private FragmentFolderListBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull IdentifierBinding emptyState,
        @androidx.annotation.NonNull FrameLayout moveToOverview,
        @androidx.annotation.NonNull RecyclerView projectsList) {
        this.mRootLayout = rootView;
        this.emptyState = emptyState;
        this.moveToOverview = moveToOverview;
        this.projectsList = projectsList;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return mRootLayout;
    }

    @androidx.annotation.NonNull
    public static FragmentFolderListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null. The root is added with addView after
     * inflation so that bind still receives the inflated root.
     */
    @androidx.annotation.NonNull
    public static FragmentFolderListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_folder_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentFolderListBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_empty_state;
            View contentEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (contentEmptyState == null) {
                break missingId;
            }
            // The nested binding is created right after its lookup succeeds, before the remaining
            // checks. Its own bind therefore runs even when a later view turns out to be missing
            // and this method still throws.
            IdentifierBinding binding_contentEmptyState = IdentifierBinding.bind(contentEmptyState);
            id = R.id.moveToOverview;
            FrameLayout moveToOverview = ViewBindings.findChildViewById(rootView, id);
            if (moveToOverview == null) {
                break missingId;
            }

            id = R.id.projectsList;
            RecyclerView projectsList = ViewBindings.findChildViewById(rootView, id);
            if (projectsList == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a different root type fails here with a
            // ClassCastException.
            return new FragmentFolderListBinding((LinearLayout) rootView, binding_contentEmptyState, moveToOverview,
                projectsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
