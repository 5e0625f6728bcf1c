/*
 * Binds the views of the base_container_toolbar_activity layout to typed final fields: a
 * CoordinatorLayout root, an app bar, a toolbar with a title text, a top linear layout, a bottom
 * divider and an included connection-check bar. The inflate methods build the view tree and pass
 * it to bind. bind looks up each child by id and either builds the binding or throws, naming the
 * first id it could not find. The included bar is wrapped in its own ConnectionCheckBarBinding, so
 * callers reach its view through connectionCheckBar.getRoot().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding allows to interact with views without using findViewById.<br />
 * <br />
 * Generated class from {@link R.layout#base_container_toolbar_activity}.
 *
 * @see ViewBinding
 */
public final class BaseContainerToolbarBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;
    /**
     * Holds a wrapper around the included bar, not the raw view; bind builds it from the view
     * found under R.id.connectionCheckBar.
     */
    @NonNull
    public final ConnectionCheckBarBinding connectionCheckBar;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final MaterialTextView toolbarTitle;
    /**
     * Private, so callers get the root through getRoot, which returns it typed as
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout root;

    private BaseContainerToolbarBinding(
            @NonNull final CoordinatorLayout root,
            @NonNull final AppBarLayout appBar,
            @NonNull final ConnectionCheckBarBinding connectionCheckBar,
            @NonNull final View dividerBottom,
            @NonNull final LinearLayout topLayout,
            @NonNull final MaterialToolbar toolbar,
            @NonNull final MaterialTextView toolbarTitle) {
        this.root = root;
        this.appBar = appBar;
        this.connectionCheckBar = connectionCheckBar;
        this.dividerBottom = dividerBottom;
        this.topLayout = topLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    @java.lang.Override
    public final CoordinatorLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static BaseContainerToolbarBinding bind(@NonNull final View rootView) {
        // Each step assigns the id before it searches, so after a break this still names the view
        // that was missing.
        int id;
        // A failed lookup breaks out of this labeled block to the error path below; reaching the
        // return inside means all six views were found.
        missingId: {
            id = R.id.app_bar;
            final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.connectionCheckBar;
            final View connectionCheckBar = ViewBindings.findChildViewById(rootView, id);
            if (connectionCheckBar == null) {
                break missingId;
            }
            // The included bar is bound only once its view has been found, and
            // ConnectionCheckBarBinding.bind casts that view to LinearLayout.
            final ConnectionCheckBarBinding connectionCheckBarBinding = ConnectionCheckBarBinding.bind(connectionCheckBar);

            id = R.id.divider_bottom;
            final View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.ll_top;
            final LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            final MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The inflated root must be a CoordinatorLayout; any other root type fails this cast
            // with a ClassCastException.
            return new BaseContainerToolbarBinding((CoordinatorLayout) rootView, appBar, connectionCheckBarBinding, dividerBottom, topLayout, toolbar, toolbarTitle);
        }
        // Turns the numeric id into its full resource name, so a layout without a toolbar, for
        // example, yields a message naming R.id.toolbar instead of a bare integer.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BaseContainerToolbarBinding inflate(
            @NonNull final LayoutInflater inflater
    ) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static BaseContainerToolbarBinding inflateWithParent(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent only supplies layout params;
        // attaching happens separately below.
        final View resultView = inflater.inflate(R.layout.base_container_toolbar_activity, parent, false);
        // When this is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(resultView);
        }
        return bind(resultView);
    }

}
