/*
 * Gives typed access to the views of the image editing screen built from fragment_editfeatures:
 * check and close buttons, two MaterialButtons, an ImagePaintView, top and bottom bars and a
 * RecyclerView. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * all eight children and throws a NullPointerException naming the first absent ID. Otherwise it
 * returns an instance whose fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.utils.views.ImagePaintView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditFeaturesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageButton checkButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MaterialButton featureButton;

  @NonNull
  public final MaterialButton resetButton;

  /**
   * If the view under R.id.iv_image is of another class, the assignment in bind fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ImagePaintView imagePaint;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final RecyclerView brushList;

  private EditFeaturesFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull ImageButton checkButton, @NonNull ImageButton closeButton,
      @NonNull MaterialButton featureButton, @NonNull MaterialButton resetButton,
      @NonNull ImagePaintView imagePaint, @NonNull RelativeLayout bottomBar,
      @NonNull RelativeLayout topBar, @NonNull RecyclerView brushList) {
    this.root = root;
    this.checkButton = checkButton;
    this.closeButton = closeButton;
    this.featureButton = featureButton;
    this.resetButton = resetButton;
    this.imagePaint = imagePaint;
    this.bottomBar = bottomBar;
    this.topBar = topBar;
    this.brushList = brushList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditFeaturesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFeaturesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root rather than the parent,
    // which is what bind expects. Attaching happens afterwards.
    View root = inflater.inflate(R.layout.fragment_editfeatures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFeaturesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in order, check button first and brush list last. Each stores its ID
    // before searching, so a break carries the failing ID to the message below.
    missingId: {
      id = R.id.btn_check;
      ImageButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_feature;
      MaterialButton featureButton = ViewBindings.findChildViewById(rootView, id);
      if (featureButton == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImagePaintView imagePaint = ViewBindings.findChildViewById(rootView, id);
      if (imagePaint == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.rv_brushes;
      RecyclerView brushList = ViewBindings.findChildViewById(rootView, id);
      if (brushList == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root.
      return new EditFeaturesFragmentBinding((ConstraintLayout) rootView, checkButton, closeButton,
          featureButton, resetButton, imagePaint, bottomBar, topBar, brushList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
