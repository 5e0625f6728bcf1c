/*
 * Binds the activity_toolbar layout, whose root is a CoordinatorLayout, and exposes its two
 * included sub-layouts as their own binding objects. Callers go through inflate, which builds the
 * view tree, or through bind on an existing tree. Both end in bind, which looks up each required
 * child and throws if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityToolbarBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mRootView;

    @androidx.annotation.NonNull
    public final RootFrameBinding contentMain;
    @androidx.annotation.NonNull
    public final ToolbarBinding toolbar;

    private ActivityToolbarBinding(@androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
        @androidx.annotation.NonNull RootFrameBinding contentMain,
        @androidx.annotation.NonNull ToolbarBinding toolbar) {
        this.mRootView = rootView;
        this.contentMain = contentMain;
        this.toolbar = toolbar;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return mRootView;
    }

    @androidx.annotation.NonNull
    public static ActivityToolbarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent only supplies layout params, then attaches
     * manually with addView. When attachToParent is true the parent must not be null, or addView
     * throws a NullPointerException.
     */
    @androidx.annotation.NonNull
    public static ActivityToolbarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses the labelled block missingId as a jump target. id is set before each lookup, so a break
     * leaves it naming the view that was not found. The code after the block turns that id into
     * its package:type/entry resource name for the exception message.
     */
    @androidx.annotation.NonNull
    public static ActivityToolbarBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_main;
            View contentMain = ViewBindings.findChildViewById(rootView, id);
            if (contentMain == null) {
                break missingId;
            }
            RootFrameBinding binding_contentMain = RootFrameBinding.bind(contentMain);
            id = R.id.toolbar;
        View toolbarHost = ViewBindings.findChildViewById(rootView, id);
            if (toolbarHost == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbarHost);
            return new ActivityToolbarBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, binding_contentMain, binding_toolbar
                );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
