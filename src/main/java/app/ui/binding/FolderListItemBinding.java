/*
 * Binds the fragment_folder_list_item layout to typed fields: a ConstraintLayout row with a
 * LinearLayout container, a ProjectIdentifierView, and title and address texts. inflate builds the
 * row against a given parent, and bind resolves the four children by id, throwing with the name of
 * the first missing id. Only the three-argument inflate exists here, so callers always pass a
 * parent, which may be null when not attaching.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.utils.views.ProjectIdentifierView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding allows to interact with views without using findViewById.<br />
 * <br />
 * Generated class from {@link R.layout#fragment_folder_list_item}.
 *
 * @see ViewBinding
 */
public final class FolderListItemBinding implements ViewBinding {

    /**
     * Found under R.id.linearLayout.
     */
    @NonNull
    public final LinearLayout container;
    /**
     * Found under R.id.projectFolderNameTextView; the layout must declare a ProjectIdentifierView
     * at that id, or the typed assignment in bind fails.
     */
    @NonNull
    public final ProjectIdentifierView folderNameView;
    /**
     * Found under R.id.projectOverviewProjectAddress.
     */
    @NonNull
    public final TextView addressText;
    /**
     * Exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Found under R.id.projectOverviewProjectTitle.
     */
    @NonNull
    public final TextView titleText;

    private FolderListItemBinding(
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final LinearLayout container,
            @NonNull final ProjectIdentifierView folderNameView,
            @NonNull final TextView addressText,
            @NonNull final TextView titleText) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.folderNameView = folderNameView;
        this.addressText = addressText;
        this.titleText = titleText;
    }

    @NonNull
    @java.lang.Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FolderListItemBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups run in a fixed order. The first one that returns null breaks out with id naming
        // that view, and the views after it are not searched.
        missingId: {
            id = R.id.linearLayout;
            final LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.projectFolderNameTextView;
            final ProjectIdentifierView folderNameView = ViewBindings.findChildViewById(rootView, id);
            if (folderNameView == null) {
                break missingId;
            }

            id = R.id.projectOverviewProjectAddress;
            final TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.projectOverviewProjectTitle;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The row root must be a ConstraintLayout for this cast.
            return new FolderListItemBinding((ConstraintLayout) rootView, container, folderNameView, addressText, titleText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FolderListItemBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // parent is used only for layout params. When attachToParent is true the row is added
        // explicitly, so parent must then be non-null.
        final View resultView = inflater.inflate(R.layout.fragment_folder_list_item, parent, false);
        if (attachToParent) {
            parent.addView(resultView);
        }
        return bind(resultView);
    }

}
