/*
 * Holds typed references to the views of a message layout that shows a document: name and
 * extension texts, an image, a status icon and a retry container. Unlike the other bindings it
 * offers only bind, so the caller inflates the layout and passes its root view in. bind reads the
 * root as the content container, then looks up five children by id, throwing a
 * NullPointerException that names the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set to the same object as rootView, so content and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView documentName;

  @NonNull
  public final TextView fileExtension;

  @NonNull
  public final SimpleDraweeView messageImage;

  @NonNull
  public final ImageView messageStatus;

  @NonNull
  public final LinearLayout retry;

  private MessageDocumentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView documentName, @NonNull TextView fileExtension,
      @NonNull SimpleDraweeView messageImage, @NonNull ImageView messageStatus,
      @NonNull LinearLayout retry) {
    this.rootView = rootView;
    this.content = content;
    this.documentName = documentName;
    this.fileExtension = fileExtension;
    this.messageImage = messageImage;
    this.messageStatus = messageStatus;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDocumentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, so this step can never fail; a root that
      // is not a LinearLayout throws ClassCastException instead.
      LinearLayout content = (LinearLayout) rootView;

      // The id name differs from the field name, so a failure message names documentNameTextView,
      // not documentName.
      id = R.id.documentNameTextView;
      TextView documentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.fileExtension;
      TextView fileExtension = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileExtension == null) {
        break missingId;
      }

      id = R.id.messageImageView;
      // The cast needs the view to be a Fresco SimpleDraweeView; any other image view type throws
      // ClassCastException.
      SimpleDraweeView messageImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.messageStatus;
      ImageView messageStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.retry;
      // retry is looked up like the others, so the layout must contain it for bind to succeed.
      LinearLayout retry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      return new MessageDocumentBinding((LinearLayout) rootView, content, documentName,
          fileExtension, messageImage, messageStatus, retry);
    }
    // id still holds the value set just before the break, which is the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
