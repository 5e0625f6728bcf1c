/*
 * Inflates the project chat layout and exposes its LinearLayout root, eleven child views and the
 * nested binding of an included filter bar. Both inflate overloads delegate to bind, which walks
 * the required ids in a fixed order, stops at the first view it can't find and throws with that
 * id's resource name. Otherwise it builds the binding in one constructor call. The filter bar is
 * the only member that isn't a plain view: bind finds its root first and hands it to
 * FilterBarBinding.bind, so that nested binding is built in the middle of the lookup sequence.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

/**
 * View binding class for fragment_project_chat
 */
public final class FragmentProjectChatBinding implements ViewBinding {
    /**
     * Private root, returned through getRoot typed as LinearLayout.
     */
    private final LinearLayout rootView;

    public final ConstraintLayout chatListEmptyView;

    public final FrameLayout chatMessagesContainer;

    public final RecyclerView chatMessagesList;

    public final FloatingActionButton fabScrollDown;

    /**
     * A binding object rather than a view; the filter bar's views are reached through its own
     * fields.
     */
    public final FilterBarBinding filter;

    public final ImageView ivEmpty;

    public final FrameLayout messageBar;

    public final ImageButton searchClear;

    public final EditText searchEditText;

    public final ImageButton searchFilterButton;

    public final LinearLayout searchTopLayout;

    public final MaterialTextView tvEmpty;

    private FragmentProjectChatBinding(
            LinearLayout rootView,
            ConstraintLayout chatListEmptyView,
            FrameLayout chatMessagesContainer,
            RecyclerView chatMessagesList,
            FloatingActionButton fabScrollDown,
            FilterBarBinding filter,
            ImageView ivEmpty,
            FrameLayout messageBar,
            ImageButton searchClear,
            EditText searchEditText,
            ImageButton searchFilterButton,
            LinearLayout searchTopLayout,
            MaterialTextView tvEmpty
    ) {
        this.rootView = rootView;
        this.chatListEmptyView = chatListEmptyView;
        this.chatMessagesContainer = chatMessagesContainer;
        this.chatMessagesList = chatMessagesList;
        this.fabScrollDown = fabScrollDown;
        this.filter = filter;
        this.ivEmpty = ivEmpty;
        this.messageBar = messageBar;
        this.searchClear = searchClear;
        this.searchEditText = searchEditText;
        this.searchFilterButton = searchFilterButton;
        this.searchTopLayout = searchTopLayout;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentProjectChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentProjectChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards keeps root pointing at
        // the layout's top view, not at the parent, so bind receives the view it expects.
        View root = inflater.inflate(R.layout.fragment_project_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProjectChatBinding bind(View rootView) {
        int id;
        // Each step stores the id it is about to search for, so a break out of this labeled block
        // leaves id naming the view that was missing.
        missingId: {
            id = R.id.chatListEmptyView;
            ConstraintLayout chatListEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (chatListEmptyView == null) {
                break missingId;
            }

            id = R.id.chatMessagesContainer;
            FrameLayout chatMessagesContainer = ViewBindings.findChildViewById(rootView, id);
            if (chatMessagesContainer == null) {
                break missingId;
            }

            id = R.id.chatMessagesList;
            RecyclerView chatMessagesList = ViewBindings.findChildViewById(rootView, id);
            if (chatMessagesList == null) {
                break missingId;
            }

            id = R.id.fabScrollDown;
            FloatingActionButton fabScrollDown = ViewBindings.findChildViewById(rootView, id);
            if (fabScrollDown == null) {
                break missingId;
            }

            id = R.id.filter;
            // Looked up as a plain View because only the included layout's root is needed here.
            View filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }
            // The nested binding is built from the filter's root before the views that follow are
            // looked up, so it exists whenever the constructor call below is reached.
            FilterBarBinding filterBinding = FilterBarBinding.bind(filter);

            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.message_bar;
            FrameLayout messageBar = ViewBindings.findChildViewById(rootView, id);
            if (messageBar == null) {
                break missingId;
            }

            id = R.id.searchClear;
            ImageButton searchClear = ViewBindings.findChildViewById(rootView, id);
            if (searchClear == null) {
                break missingId;
            }

            id = R.id.searchEditText;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.searchFilterButton;
            ImageButton searchFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (searchFilterButton == null) {
                break missingId;
            }

            id = R.id.searchTopLayout;
            LinearLayout searchTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchTopLayout == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            MaterialTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several share a type (two
            // FrameLayouts, two ImageButtons, two LinearLayouts counting the root), so a swap
            // would still compile but bind the wrong views.
            return new FragmentProjectChatBinding(
                    (LinearLayout) rootView,
                    chatListEmptyView,
                    chatMessagesContainer,
                    chatMessagesList,
                    fabScrollDown,
                    filterBinding,
                    ivEmpty,
                    messageBar,
                    searchClear,
                    searchEditText,
                    searchFilterButton,
                    searchTopLayout,
                    tvEmpty
            );
        }
        // Only reached through a break; the missing id's resource name becomes part of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
