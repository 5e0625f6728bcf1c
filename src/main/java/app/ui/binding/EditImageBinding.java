/*
 * Wraps an inflated image editor layout so callers get typed references to the displayed image,
 * the thumbnail list, the tool buttons and the save button. Both inflate overloads end in bind,
 * which looks up each required child in a fixed order and calls the private constructor only after
 * all of them are found. The first absent child is reported by its resource name in a
 * NullPointerException, so no instance is ever built with a null field. getRoot returns the
 * ConstraintLayout passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import de.mycrafty.mycrafty.R;

/**
 * Binding for the image editor: the image, its thumbnail strip and the tool buttons.
 */
public final class EditImageBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; a layout with another root type fails that
   * cast with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final ImageButton arrowButton;

  @NonNull
  public final ImageButton brushButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton rotateButton;

  /**
   * The only MaterialButton here; every other tool is a plain ImageButton, so a layout change of
   * type for either must match these field types or the lookup cast fails.
   */
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ImageButton tagButton;

  @NonNull
  public final ImageButton textButton;

  private EditImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addButton,
      @NonNull ImageButton arrowButton,
      @NonNull ImageButton brushButton,
      @NonNull ImageButton closeButton,
      @NonNull ImageButton deleteButton,
      @NonNull RecyclerView imageList,
      @NonNull ImageView imageView,
      @NonNull ImageButton rotateButton,
      @NonNull MaterialButton saveButton,
      @NonNull ImageButton tagButton,
      @NonNull ImageButton textButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.arrowButton = arrowButton;
    this.brushButton = brushButton;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.imageList = imageList;
    this.imageView = imageView;
    this.rotateButton = rotateButton;
    this.saveButton = saveButton;
    this.tagButton = tagButton;
    this.textButton = textButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params; attaching is done by hand below, and
    // passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_editimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditImageBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the missing child.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the constructor. The order
    // matters for the message: with the add button and the save button both absent, only the add
    // button's ID is reported, because it is checked first.
    missingId: {
      id = R.id.btn_edit_image_add;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.btn_arrow;
      ImageButton arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      id = R.id.btn_brush;
      ImageButton brushButton = ViewBindings.findChildViewById(rootView, id);
      if (brushButton == null) {
        break missingId;
      }

      id = R.id.btn_edit_image_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.rv_edit_image_list;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.iv_edit_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      ImageButton rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.btn_edit_image_save;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.btn_tag;
      ImageButton tagButton = ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      id = R.id.btn_text;
      ImageButton textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      // Reached only when all eleven children were found.
      return new EditImageBinding((ConstraintLayout) rootView, addButton, arrowButton, brushButton, closeButton, deleteButton, imageList, imageView, rotateButton, saveButton, tagButton, textButton);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
