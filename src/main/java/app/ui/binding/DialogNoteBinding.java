/*
 * Binds the dialog_note_view layout and exposes its root ConstraintLayout, a wrapper LinearLayout,
 * two TextViews and the note EditText as typed final fields. Callers either inflate the layout,
 * which then delegates to bind, or bind a view that is already inflated. bind resolves the four
 * children in a fixed order and throws on the first one that is absent, so an instance exists only
 * when every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

public final class DialogNoteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout itemWrapper;

    @NonNull
    public final TextView messageTimeText;

    @NonNull
    public final EditText noteEditText;

    @NonNull
    public final TextView textMessageText;

    private DialogNoteBinding(@NonNull ConstraintLayout rootView,
                              @NonNull LinearLayout itemWrapper, @NonNull TextView messageTimeText,
                              @NonNull EditText noteEditText, @NonNull TextView textMessageText) {
        this.rootView = rootView;
        this.itemWrapper = itemWrapper;
        this.messageTimeText = messageTimeText;
        this.noteEditText = noteEditText;
        this.textMessageText = textMessageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. Attaching, when requested, happens afterwards through addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_note_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoteBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching. Breaking out of this block therefore
        // leaves id set to exactly the view that was not found.
        missingId:
        {
            // The searches look below the root. For example, if the note EditText is missing, the
            // first two lookups succeed and the third one breaks out with id set to
            // R.id.noteEditText.
            id = R.id.itemWrapper;
            LinearLayout itemWrapper = ViewBindings.findChildViewById(rootView, id);
            if (itemWrapper == null) {
                break missingId;
            }

            id = R.id.messageTimeTextView;
            TextView messageTimeText = ViewBindings.findChildViewById(rootView, id);
            if (messageTimeText == null) {
                break missingId;
            }

            id = R.id.noteEditText;
            EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
            if (noteEditText == null) {
                break missingId;
            }

            id = R.id.textMessageTextView;
            TextView textMessageText = ViewBindings.findChildViewById(rootView, id);
            if (textMessageText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The cast requires the layout root to
            // be a ConstraintLayout.
            return new DialogNoteBinding((ConstraintLayout) rootView, itemWrapper, messageTimeText,
                    noteEditText, textMessageText);
        }
        // Reached only after a failed lookup. getResourceName turns the int id into a readable
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
