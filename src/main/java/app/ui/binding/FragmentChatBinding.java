/*
 * Binds the fragment_chat_crafty layout: the root ConstraintLayout, a RecyclerView for messages, a
 * frame, a LinearLayout with an ImageView, and a MaterialTextView. inflate creates the view tree
 * and passes it to bind. bind looks up the five children in order and either builds an instance
 * whose fields are all non-null or throws, naming the first view it could not find. getRoot
 * returns the same root view that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public final class FragmentChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout cardChatScroll;

    @NonNull
    public final FrameLayout flChatBox;

    @NonNull
    public final ImageView ivChatScroll;

    @NonNull
    public final RecyclerView rvChatMessages;

    @NonNull
    public final MaterialTextView tvChatNew;

    private FragmentChatBinding(@NonNull ConstraintLayout rootView,
                                @NonNull LinearLayout cardChatScroll, @NonNull FrameLayout flChatBox,
                                @NonNull ImageView ivChatScroll, @NonNull RecyclerView rvChatMessages,
                                @NonNull MaterialTextView tvChatNew) {
        this.rootView = rootView;
        this.cardChatScroll = cardChatScroll;
        this.flChatBox = flChatBox;
        this.ivChatScroll = ivChatScroll;
        this.rvChatMessages = rvChatMessages;
        this.tvChatNew = tvChatNew;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent is given and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so inflation can create layout params suited to it. attachToRoot
        // stays false, so the returned view is the layout root itself.
        View root = inflater.inflate(R.layout.fragment_chat_crafty, parent, false);
        // Attaches by hand after inflation. Callers that pass true must supply a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        int id;
        // One shared exit serves all five lookups. A failed check breaks out here with id still
        // holding the identifier that was searched.
        missingId:
        {
            // The lookup order only affects error reporting. For example, if both fl_chat_box and
            // tv_chat_new are absent, the message names fl_chat_box because it is checked first.
            id = R.id.card_chat_scroll;
            LinearLayout cardChatScroll = ViewBindings.findChildViewById(rootView, id);
            if (cardChatScroll == null) {
                break missingId;
            }

            id = R.id.fl_chat_box;
            FrameLayout flChatBox = ViewBindings.findChildViewById(rootView, id);
            if (flChatBox == null) {
                break missingId;
            }

            id = R.id.iv_chat_scroll;
            ImageView ivChatScroll = ViewBindings.findChildViewById(rootView, id);
            if (ivChatScroll == null) {
                break missingId;
            }

            id = R.id.rv_chat_messages;
            RecyclerView rvChatMessages = ViewBindings.findChildViewById(rootView, id);
            if (rvChatMessages == null) {
                break missingId;
            }

            id = R.id.tv_chat_new;
            MaterialTextView tvChatNew = ViewBindings.findChildViewById(rootView, id);
            if (tvChatNew == null) {
                break missingId;
            }

            // Every lookup succeeded at this point. The cast requires the layout root to be a
            // ConstraintLayout.
            return new FragmentChatBinding((ConstraintLayout) rootView, cardChatScroll, flChatBox,
                    ivChatScroll, rvChatMessages, tvChatNew);
        }
        // Resolves the failing id to its resource name so the NullPointerException message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
