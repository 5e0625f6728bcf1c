/*
 * Binds a small folder view whose root is a FrameLayout holding a folder image, an indicator view
 * and a text view. inflate adds the root to the parent only on request and then calls bind, which
 * resolves the three children by id. A missing child ends the lookup with a NullPointerException
 * naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.mycrafty.mycrafty.R;

public final class FolderItemBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout root;

  public final ImageView folderImage;

  public final View folderIndicator;

  public final TextView identifierText;

  public final FrameLayout rootFrame;

  private FolderItemBinding(FrameLayout root, ImageView folderImage,
      View folderIndicator, TextView identifierText,
      FrameLayout rootFrame) {
    this.root = root;
    this.folderImage = folderImage;
    this.folderIndicator = folderIndicator;
    this.identifierText = identifierText;
    this.rootFrame = rootFrame;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FolderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_project_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FolderItemBinding bind(View rootView) {
    // id holds the view id that is looked up; it names the missing view on failure
    int id;
    missingId: {
      id = R.id.folderImageView;
      ImageView folderImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (folderImage == null) {
        break missingId;
      }

      id = R.id.folderIndicatorView;
      // The indicator is kept as a plain View with no cast, so any view type carrying this id is
      // accepted.
      View folderIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (folderIndicator == null) {
        break missingId;
      }

      id = R.id.identifierTextView;
      TextView identifierText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (identifierText == null) {
        break missingId;
      }

      // rootFrame is the same object as root, so getRoot() and rootFrame return one view.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new FolderItemBinding((FrameLayout) rootView, folderImage, folderIndicator,
          identifierText, rootFrame);
    }
    // id still holds the lookup that failed, so its resource name tells which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
