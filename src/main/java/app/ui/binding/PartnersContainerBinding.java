/*
 * Binds the fragment_partners_container layout, whose FrameLayout root is itself the container.
 * bind therefore needs no child lookups and only checks and casts the inflated view; the inflate
 * methods build that view and pass it to bind.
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
 * Generated class from {@link R.layout#fragment_partners_container}.
 *
 * @see ViewBinding
 */
public final class PartnersContainerBinding implements ViewBinding {

    /**
     * Refers to the same object as root, because bind passes one FrameLayout for both fields.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    private final FrameLayout root;

    private PartnersContainerBinding(@NonNull final FrameLayout root,
                                     @NonNull final FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @NonNull
    @java.lang.Override
    public final FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PartnersContainerBinding bind(@NonNull final View rootView) {
        // A null view gives a NullPointerException naming rootView; a root that is not a
        // FrameLayout fails the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        final FrameLayout container = (FrameLayout) rootView;
        return new PartnersContainerBinding(container, container);
    }

    @NonNull
    public static PartnersContainerBinding inflate(
            @NonNull final LayoutInflater inflater
    ) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static PartnersContainerBinding inflateWithParent(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params. The view is added
        // afterwards when attachToParent is true, which then needs a non-null parent.
        final View resultView = inflater.inflate(R.layout.fragment_partners_container, parent, false);
        if (attachToParent) {
            parent.addView(resultView);
        }
        return bind(resultView);
    }

}
