/*
 * Inflates the company invite layout and exposes its root and four child views as fields. Both
 * inflate overloads end in bind, which looks each required view up under the root by id in a fixed
 * order. It throws on the first view it can't find, so a binding instance exists only when all
 * four views were present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

/**
 * View binding class for fragment_company_invite
 */
public final class FragmentCompanyInviteBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final Button acceptButton;

    public final TextView bottomTextView;

    public final TextView topTextView;

    public final ImageView warningImageView;

    private FragmentCompanyInviteBinding(
            ConstraintLayout rootView,
            Button acceptButton,
            TextView bottomTextView,
            TextView topTextView,
            ImageView warningImageView
    ) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.bottomTextView = bottomTextView;
        this.topTextView = topTextView;
        this.warningImageView = warningImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCompanyInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCompanyInviteBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added by hand, so root is the
        // layout's own top view rather than the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.fragment_company_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCompanyInviteBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and breaks out of the
        // labeled block, id still names the missing view for the error message below.
        missingId: {
            id = R.id.acceptButton;
            Button acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.bottomTextView;
            TextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
            if (bottomTextView == null) {
                break missingId;
            }

            id = R.id.topTextView;
            TextView topTextView = ViewBindings.findChildViewById(rootView, id);
            if (topTextView == null) {
                break missingId;
            }

            id = R.id.warningImageView;
            ImageView warningImageView = ViewBindings.findChildViewById(rootView, id);
            if (warningImageView == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a ConstraintLayout; a root of another type
            // throws ClassCastException here.
            return new FragmentCompanyInviteBinding((ConstraintLayout) rootView, acceptButton,
                    bottomTextView, topTextView, warningImageView);
        }
        // Reached only through a break; the resource name of the missing id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
