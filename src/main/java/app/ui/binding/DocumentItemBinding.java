/*
 * Wraps a list-item layout whose LinearLayout root also serves as its container, and exposes a
 * name text and a status image. bind is the only way to build an instance. It casts the root,
 * looks up the two children by id in order, and throws NullPointerException naming the first one
 * it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

public final class DocumentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView documentName;

  @NonNull
  public final ImageView messageStatus;

  private DocumentItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView documentName, @NonNull ImageView messageStatus) {
    this.rootView = rootView;
    this.container = container;
    this.documentName = documentName;
    this.messageStatus = messageStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentItemBinding bind(@NonNull View rootView) {
    // The root layout doubles as the container.
    LinearLayout container = (LinearLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id of the child that
      // was not found.
      id = R.id.documentNameTextView;
      TextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.messageStatus;
      ImageView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as container, so getRoot() and
      // container return one view.
      return new DocumentItemBinding((LinearLayout) rootView, container, documentName,
          messageStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
