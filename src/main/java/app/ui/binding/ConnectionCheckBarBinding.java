/*
 * Wraps the root LinearLayout of the connection-check bar. It has no child views to look up and no
 * inflate method, so it is created only by calling bind on an existing view, as
 * BaseContainerToolbarBinding does for its included bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding allows to interact with views without using findViewById.
 *
 * @see ViewBinding
 */
public final class ConnectionCheckBarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    private ConnectionCheckBarBinding(@NonNull final LinearLayout root) {
        this.root = root;
    }

    @NonNull
    @java.lang.Override
    public final LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ConnectionCheckBarBinding bind(@NonNull final View rootView) {
        // A null view gives a NullPointerException naming rootView; a non-null view that is not a
        // LinearLayout fails the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ConnectionCheckBarBinding((LinearLayout) rootView);
    }

}
