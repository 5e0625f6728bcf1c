/*
 * Binds the activity_translucent layout, which exposes only its FrameLayout root. inflate and
 * inflateWithParent build the view, and bind wraps it after a null check and a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding allows to interact with views without using findViewById.<br />
 * <br />
 * Generated class from {@link R.layout#activity_translucent}.
 *
 * @see ViewBinding
 */
public final class TranslucentActivityBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    /**
     * Private, so instances come only from bind.
     */
    private TranslucentActivityBinding(@NonNull final FrameLayout root) {
        this.root = root;
    }

    @NonNull
    @java.lang.Override
    public final FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TranslucentActivityBinding bind(@NonNull final View rootView) {
        // A null view gives a NullPointerException naming rootView; a view that is not a
        // FrameLayout fails the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TranslucentActivityBinding((FrameLayout) rootView);
    }

    @NonNull
    public static TranslucentActivityBinding inflate(
            @NonNull final LayoutInflater inflater
    ) {
        // With no parent, the root receives no layout params from a container.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static TranslucentActivityBinding inflateWithParent(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is always false here; attaching happens in the next step, which requires a
        // non-null parent.
        final View resultView = inflater.inflate(R.layout.activity_translucent, parent, false);
        if (attachToParent) {
            parent.addView(resultView);
        }
        return bind(resultView);
    }

}
