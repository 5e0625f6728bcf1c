/*
 * Gives the first files screen a view binding with non-null references to its continue button,
 * header, image and four icon-and-text description rows. inflate loads
 * R.layout.fragment_files_first and passes the result through bind. bind looks up eleven children
 * by id and constructs the binding only if every one is present. The fields are final and set
 * once, so the binding is a fixed snapshot of the views found at bind time, and getRoot returns
 * the ConstraintLayout those lookups searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public final class FragmentFilesFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstContinueButton;

  /**
   * The four description rows are split into icon fields and text fields named one to four. bind
   * fills each from its own iv_ or tv_ id, so a row's icon and text are independent views.
   */
  @NonNull
  public final ImageView descriptionFourIcon;

  @NonNull
  public final ImageView descriptionOneIcon;

  @NonNull
  public final ImageView descriptionThreeIcon;

  @NonNull
  public final ImageView descriptionTwoIcon;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final MaterialTextView descriptionFourText;

  @NonNull
  public final MaterialTextView descriptionOneText;

  @NonNull
  public final MaterialTextView descriptionThreeText;

  @NonNull
  public final MaterialTextView descriptionTwoText;

  @NonNull
  public final MaterialTextView headerText;

  private FragmentFilesFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstContinueButton, @NonNull ImageView descriptionFourIcon,
      @NonNull ImageView descriptionOneIcon, @NonNull ImageView descriptionThreeIcon,
      @NonNull ImageView descriptionTwoIcon, @NonNull ImageView firstImage,
      @NonNull MaterialTextView descriptionFourText, @NonNull MaterialTextView descriptionOneText,
      @NonNull MaterialTextView descriptionThreeText, @NonNull MaterialTextView descriptionTwoText,
      @NonNull MaterialTextView headerText) {
    // rootView is kept private and is reached only through getRoot, the ViewBinding accessor.
    this.rootView = rootView;
    this.firstContinueButton = firstContinueButton;
    this.descriptionFourIcon = descriptionFourIcon;
    this.descriptionOneIcon = descriptionOneIcon;
    this.descriptionThreeIcon = descriptionThreeIcon;
    this.descriptionTwoIcon = descriptionTwoIcon;
    this.firstImage = firstImage;
    this.descriptionFourText = descriptionFourText;
    this.descriptionOneText = descriptionOneText;
    this.descriptionThreeText = descriptionThreeText;
    this.descriptionTwoText = descriptionTwoText;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached anywhere until a caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so attachment happens once through addView. It
    // also makes inflate return the new root rather than the parent, which is the tree bind must
    // search.
    View root = inflater.inflate(R.layout.fragment_files_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: the button, the icons (four, one, three, two), the main image,
   * then the texts. When several views are missing, the error names the earliest one in that
   * order.
   */
  @NonNull
  public static FragmentFilesFirstBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_first_continue;
      MaterialButton firstContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (firstContinueButton == null) {
        break missingId;
      }

      id = R.id.iv_first_description_four;
      ImageView descriptionFourIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFourIcon == null) {
        break missingId;
      }

      id = R.id.iv_first_description_one;
      ImageView descriptionOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOneIcon == null) {
        break missingId;
      }

      id = R.id.iv_first_description_three;
      ImageView descriptionThreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionThreeIcon == null) {
        break missingId;
      }

      id = R.id.iv_first_description_two;
      ImageView descriptionTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTwoIcon == null) {
        break missingId;
      }

      id = R.id.iv_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.tv_first_description_four;
      MaterialTextView descriptionFourText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFourText == null) {
        break missingId;
      }

      id = R.id.tv_first_description_one;
      MaterialTextView descriptionOneText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOneText == null) {
        break missingId;
      }

      id = R.id.tv_first_description_three;
      MaterialTextView descriptionThreeText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionThreeText == null) {
        break missingId;
      }

      id = R.id.tv_first_description_two;
      MaterialTextView descriptionTwoText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTwoText == null) {
        break missingId;
      }

      id = R.id.tv_first_header;
      MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentFilesFirstBinding((ConstraintLayout) rootView, firstContinueButton,
          descriptionFourIcon, descriptionOneIcon, descriptionThreeIcon, descriptionTwoIcon,
          firstImage, descriptionFourText, descriptionOneText, descriptionThreeText,
          descriptionTwoText, headerText);
    }
    // Example: if tv_first_header is the only missing view, the first ten lookups pass and id is
    // left at R.id.tv_first_header. The message then reads "Missing required view with ID: "
    // followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
