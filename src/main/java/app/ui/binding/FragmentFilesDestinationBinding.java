/*
 * Binds the fragment_files_destintation layout: a ConstraintLayout root with an app bar, a
 * toolbar, a content frame, two icons, a bottom bar with cancel and confirm buttons, and a title.
 * Unlike most sibling bindings, only the three-argument inflate exists, so callers always state
 * the parent and the attach flag. bind checks all nine children in field order and either returns
 * the binding or throws naming the first view it could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFilesDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.bar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flDestinationContainer;

  @NonNull
  public final ImageView ivDestinationBack;

  @NonNull
  public final ImageView ivDestinationFolder;

  @NonNull
  public final LinearLayout llDestinationBottom;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed MaterialButton. The generic lookup assigns whatever view carries tv_destination_cancel,
   * so the layout must declare a MaterialButton there or bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton tvDestinationCancel;

  @NonNull
  public final MaterialButton tvDestinationConfirm;

  @NonNull
  public final MaterialTextView tvDestinationTitle;

  private FragmentFilesDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout flDestinationContainer,
      @NonNull ImageView ivDestinationBack, @NonNull ImageView ivDestinationFolder,
      @NonNull LinearLayout llDestinationBottom, @NonNull Toolbar toolbar,
      @NonNull MaterialButton tvDestinationCancel, @NonNull MaterialButton tvDestinationConfirm,
      @NonNull MaterialTextView tvDestinationTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flDestinationContainer = flDestinationContainer;
    this.ivDestinationBack = ivDestinationBack;
    this.ivDestinationFolder = ivDestinationFolder;
    this.llDestinationBottom = llDestinationBottom;
    this.toolbar = toolbar;
    this.tvDestinationCancel = tvDestinationCancel;
    this.tvDestinationConfirm = tvDestinationConfirm;
    this.tvDestinationTitle = tvDestinationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * To get a detached root, pass a null parent with attachToParent false.
   */
  @NonNull
  public static FragmentFilesDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root pick up that parent's layout params without being attached.
    // Attachment follows by hand, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_files_destintation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesDestinationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order starting here, so when several views are absent the error names
      // the earliest. With bar present but both iv_destination_back and toolbar missing, the
      // message names iv_destination_back.
      id = R.id.bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fl_destination_container;
      FrameLayout flDestinationContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDestinationContainer == null) {
        break missingId;
      }

      id = R.id.iv_destination_back;
      ImageView ivDestinationBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDestinationBack == null) {
        break missingId;
      }

      id = R.id.iv_destination_folder;
      ImageView ivDestinationFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivDestinationFolder == null) {
        break missingId;
      }

      id = R.id.ll_destination_bottom;
      LinearLayout llDestinationBottom = ViewBindings.findChildViewById(rootView, id);
      if (llDestinationBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_destination_cancel;
      MaterialButton tvDestinationCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationCancel == null) {
        break missingId;
      }

      id = R.id.tv_destination_confirm;
      MaterialButton tvDestinationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationConfirm == null) {
        break missingId;
      }

      id = R.id.tv_destination_title;
      MaterialTextView tvDestinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationTitle == null) {
        break missingId;
      }

      // The root cast comes only after all nine lookups, so a root of the wrong type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentFilesDestinationBinding((ConstraintLayout) rootView, appBar,
          flDestinationContainer, ivDestinationBack, ivDestinationFolder, llDestinationBottom,
          toolbar, tvDestinationCancel, tvDestinationConfirm, tvDestinationTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing title yields a message
    // ending in id/tv_destination_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
