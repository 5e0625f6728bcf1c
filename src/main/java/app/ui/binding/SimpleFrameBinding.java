/*
 * Wraps a FrameLayout as a view binding. bind throws NullPointerException with the message
 * "rootView" on null, and any view that is not a FrameLayout fails the cast with
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Objects;

public final class SimpleFrameBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout root;

    private SimpleFrameBinding(FrameLayout root) {
        this.root = root;
    }

    public static SimpleFrameBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new SimpleFrameBinding((FrameLayout) rootView);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
