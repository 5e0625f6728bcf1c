/*
 * Binds one intro card, a FrameLayout root with an image, a ConstraintLayout of descriptions and
 * three text views. Only the parent-taking inflate exists. bind checks the five children in a
 * fixed order and either builds the binding or throws with the resource name of the first missing
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIntroCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCardContent;

  /**
   * Must be a ConstraintLayout in the layout, because the lookup result is assigned to this type
   * and a mismatch throws ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout llCardDescriptions;

  @NonNull
  public final MaterialTextView tvCardContent1;

  @NonNull
  public final MaterialTextView tvCardContent2;

  @NonNull
  public final MaterialTextView tvCardTitle;

  private ItemIntroCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCardContent,
      @NonNull ConstraintLayout llCardDescriptions, @NonNull MaterialTextView tvCardContent1,
      @NonNull MaterialTextView tvCardContent2, @NonNull MaterialTextView tvCardTitle) {
    this.rootView = rootView;
    this.ivCardContent = ivCardContent;
    this.llCardDescriptions = llCardDescriptions;
    this.tvCardContent1 = tvCardContent1;
    this.tvCardContent2 = tvCardContent2;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params without attaching it. Pass false when the parent
    // adds views itself; true requires a non-null parent, because addView is called on it below.
    View root = inflater.inflate(R.layout.item_intro_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checks run image, descriptions, content1, content2, title. If only tv_card_content1 and
      // tv_card_title are absent, the error names tv_card_content1.
      id = R.id.iv_card_content;
      ImageView ivCardContent = ViewBindings.findChildViewById(rootView, id);
      if (ivCardContent == null) {
        break missingId;
      }

      id = R.id.ll_card_descriptions;
      ConstraintLayout llCardDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (llCardDescriptions == null) {
        break missingId;
      }

      id = R.id.tv_card_content1;
      MaterialTextView tvCardContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardContent1 == null) {
        break missingId;
      }

      id = R.id.tv_card_content2;
      MaterialTextView tvCardContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardContent2 == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      MaterialTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The root cast follows all five lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after every child was found.
      return new ItemIntroCardBinding((FrameLayout) rootView, ivCardContent, llCardDescriptions,
          tvCardContent1, tvCardContent2, tvCardTitle);
    }
    // id still holds the failed lookup's ID, which becomes a full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
