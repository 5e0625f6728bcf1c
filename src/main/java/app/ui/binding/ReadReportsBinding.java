/*
 * Typed view holder for the fragment_read_reports layout with a ScrollView root. It exposes a
 * message preview (text container and text, image, document name and extension, time) and a
 * RecyclerView with its title. inflate always inflates detached, adds the root to the parent by
 * hand if asked, then passes the root to bind. bind resolves ten children in a fixed order and
 * throws on the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import de.mycrafty.mycrafty.R;

public final class ReadReportsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView documentNameText;

  @NonNull
  public final TextView fileExtensionText;

  @NonNull
  public final LinearLayout messageDocumentView;

  @NonNull
  public final SimpleDraweeView messageImageView;

  @NonNull
  public final FrameLayout messageTextContainer;

  @NonNull
  public final TextView messageTimeText;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final RecyclerView readByList;

  @NonNull
  public final TextView readByTitleText;

  @NonNull
  public final TextView textMessageText;

  private ReadReportsBinding(@NonNull ScrollView rootView, @NonNull TextView documentNameText,
      @NonNull TextView fileExtensionText, @NonNull LinearLayout messageDocumentView,
      @NonNull SimpleDraweeView messageImageView, @NonNull FrameLayout messageTextContainer,
      @NonNull TextView messageTimeText, @NonNull FrameLayout messageContainer,
      @NonNull RecyclerView readByList, @NonNull TextView readByTitleText,
      @NonNull TextView textMessageText) {
    this.rootView = rootView;
    this.documentNameText = documentNameText;
    this.fileExtensionText = fileExtensionText;
    this.messageDocumentView = messageDocumentView;
    this.messageImageView = messageImageView;
    this.messageTextContainer = messageTextContainer;
    this.messageTimeText = messageTimeText;
    this.messageContainer = messageContainer;
    this.readByList = readByList;
    this.readByTitleText = readByTitleText;
    this.textMessageText = textMessageText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is never attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of the parent, which bind
    // needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_read_reports, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadReportsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Several ids differ from the field names. For example, documentNameTextView fills
      // documentNameText and fileExtension fills fileExtensionText.
      id = R.id.documentNameTextView;
      TextView documentNameText = ViewBindings.findChildViewById(rootView, id);
      if (documentNameText == null) {
        break missingId;
      }

      id = R.id.fileExtension;
      TextView fileExtensionText = ViewBindings.findChildViewById(rootView, id);
      if (fileExtensionText == null) {
        break missingId;
      }

      id = R.id.messageDocumentView;
      LinearLayout messageDocumentView = ViewBindings.findChildViewById(rootView, id);
      if (messageDocumentView == null) {
        break missingId;
      }

      id = R.id.messageImageView;
      // SimpleDraweeView is the Fresco image view. The generic lookup casts on assignment, so a
      // view of another class under this id throws ClassCastException rather than breaking to the
      // error.
      SimpleDraweeView messageImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageImageView == null) {
        break missingId;
      }

      // The id messageTextView names a FrameLayout, held as messageTextContainer. The actual text
      // sits in textMessageText, found last.
      id = R.id.messageTextView;
      FrameLayout messageTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageTextContainer == null) {
        break missingId;
      }

      id = R.id.messageTimeTextView;
      TextView messageTimeText = ViewBindings.findChildViewById(rootView, id);
      if (messageTimeText == null) {
        break missingId;
      }

      // The id messageView maps to messageContainer, a FrameLayout distinct from
      // messageTextContainer.
      id = R.id.messageView;
      FrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      // The readBy id holds the list. Its adapter and layout manager are not set in this class.
      id = R.id.readBy;
      RecyclerView readByList = ViewBindings.findChildViewById(rootView, id);
      if (readByList == null) {
        break missingId;
      }

      id = R.id.readByTitle;
      TextView readByTitleText = ViewBindings.findChildViewById(rootView, id);
      if (readByTitleText == null) {
        break missingId;
      }

      id = R.id.textMessageTextView;
      TextView textMessageText = ViewBindings.findChildViewById(rootView, id);
      if (textMessageText == null) {
        break missingId;
      }

      // Argument order must match the private constructor. Several arguments share a type, so a
      // swap would compile but mix up the views.
      return new ReadReportsBinding((ScrollView) rootView, documentNameText, fileExtensionText,
          messageDocumentView, messageImageView, messageTextContainer, messageTimeText,
          messageContainer, readByList, readByTitleText, textMessageText);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
