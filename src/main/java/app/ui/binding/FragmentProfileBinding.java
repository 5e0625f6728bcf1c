/*
 * Binds the profile screen layout, giving typed access to five labelled input fields with their
 * edit texts, two text views, an inner ConstraintLayout and an included progress frame. The
 * inflate overloads end in bind, which finds each child by ID in a fixed order and throws on the
 * first one absent, so a constructed instance never holds a null reference. The progress frame is
 * wrapped in its own SimpleFrameBinding, so callers reach its children through that nested object
 * rather than through this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot. It is distinct from rootLayout, which is a
   * ConstraintLayout found inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included progress layout, not a view itself.
   */
  @NonNull
  public final SimpleFrameBinding progressBar;

  /**
   * Looked up under the ID rootView, which names this inner ConstraintLayout and not the private
   * rootView field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputLayout tilProfileEmail;

  @NonNull
  public final TextInputLayout tilProfileFirst;

  @NonNull
  public final TextInputLayout tilProfileLast;

  @NonNull
  public final TextInputLayout tilProfileLink;

  @NonNull
  public final TextInputLayout tilProfilePhone;

  @NonNull
  public final TextInputEditText tvProfileEmail;

  @NonNull
  public final TextInputEditText tvProfileFirst;

  @NonNull
  public final TextInputEditText tvProfileLast;

  @NonNull
  public final TextInputEditText tvProfileLink;

  @NonNull
  public final TextInputEditText tvProfilePhone;

  @NonNull
  public final MaterialTextView tvProfileRecommend;

  @NonNull
  public final MaterialTextView tvProfileReferralheader;

  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleFrameBinding progressBar, @NonNull ConstraintLayout rootLayout,
      @NonNull TextInputLayout tilProfileEmail, @NonNull TextInputLayout tilProfileFirst,
      @NonNull TextInputLayout tilProfileLast, @NonNull TextInputLayout tilProfileLink,
      @NonNull TextInputLayout tilProfilePhone, @NonNull TextInputEditText tvProfileEmail,
      @NonNull TextInputEditText tvProfileFirst, @NonNull TextInputEditText tvProfileLast,
      @NonNull TextInputEditText tvProfileLink, @NonNull TextInputEditText tvProfilePhone,
      @NonNull MaterialTextView tvProfileRecommend,
      @NonNull MaterialTextView tvProfileReferralheader) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.tilProfileEmail = tilProfileEmail;
    this.tilProfileFirst = tilProfileFirst;
    this.tilProfileLast = tilProfileLast;
    this.tilProfileLink = tilProfileLink;
    this.tilProfilePhone = tilProfilePhone;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileFirst = tvProfileFirst;
    this.tvProfileLast = tvProfileLast;
    this.tvProfileLink = tvProfileLink;
    this.tvProfilePhone = tvProfilePhone;
    this.tvProfileRecommend = tvProfileRecommend;
    this.tvProfileReferralheader = tvProfileReferralheader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root wherever
    // it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while attaching stays manual
    // on the next line. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so that, after any break, it holds the ID that was not
    // found. The first missing one in this order is the one reported.
    missingId: {
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The child is bound here, before the remaining lookups, so any failure raised by
      // SimpleFrameBinding.bind surfaces ahead of the checks on later IDs.
      SimpleFrameBinding binding_progressBar = SimpleFrameBinding.bind(progressBar);

      id = R.id.rootView;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.til_profile_email;
      TextInputLayout tilProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileEmail == null) {
        break missingId;
      }

      id = R.id.til_profile_first;
      TextInputLayout tilProfileFirst = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileFirst == null) {
        break missingId;
      }

      id = R.id.til_profile_last;
      TextInputLayout tilProfileLast = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileLast == null) {
        break missingId;
      }

      id = R.id.til_profile_link;
      TextInputLayout tilProfileLink = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileLink == null) {
        break missingId;
      }

      id = R.id.til_profile_phone;
      TextInputLayout tilProfilePhone = ViewBindings.findChildViewById(rootView, id);
      if (tilProfilePhone == null) {
        break missingId;
      }

      id = R.id.tv_profile_email;
      TextInputEditText tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmail == null) {
        break missingId;
      }

      id = R.id.tv_profile_first;
      TextInputEditText tvProfileFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFirst == null) {
        break missingId;
      }

      id = R.id.tv_profile_last;
      TextInputEditText tvProfileLast = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLast == null) {
        break missingId;
      }

      id = R.id.tv_profile_link;
      TextInputEditText tvProfileLink = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLink == null) {
        break missingId;
      }

      id = R.id.tv_profile_phone;
      TextInputEditText tvProfilePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePhone == null) {
        break missingId;
      }

      id = R.id.tv_profile_recommend;
      MaterialTextView tvProfileRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileRecommend == null) {
        break missingId;
      }

      id = R.id.tv_profile_referralheader;
      MaterialTextView tvProfileReferralheader = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileReferralheader == null) {
        break missingId;
      }

      // The cast requires the passed root to be a FrameLayout; a root of another type throws
      // ClassCastException even after every child was found.
      return new FragmentProfileBinding((FrameLayout) rootView, binding_progressBar, rootLayout,
          tilProfileEmail, tilProfileFirst, tilProfileLast, tilProfileLink, tilProfilePhone,
          tvProfileEmail, tvProfileFirst, tvProfileLast, tvProfileLink, tvProfilePhone,
          tvProfileRecommend, tvProfileReferralheader);
    }
    // Reached only by a break, and turns the numeric ID into its resource name for the message.
    // For example, if tv_profile_link is absent but all earlier IDs exist, the message ends with
    // id/tv_profile_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
