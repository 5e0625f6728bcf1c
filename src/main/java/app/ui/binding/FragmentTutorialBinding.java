/*
 * Holds typed references to the tutorial screen's video image, play button, skip text and video
 * caption text. inflate loads R.layout.fragment_tutorial, and bind resolves the four children by
 * id. It returns a binding only when all of them exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivTutorialVideo and tvTutorialVideo mirror their snake_case ids, while playButton and
   * skipTextView come from camelCase ids of the same names. A renamed id must therefore also be
   * updated in bind.
   */
  @NonNull
  public final ImageView ivTutorialVideo;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView skipTextView;

  @NonNull
  public final TextView tvTutorialVideo;

  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTutorialVideo, @NonNull ImageView playButton,
      @NonNull TextView skipTextView, @NonNull TextView tvTutorialVideo) {
    this.rootView = rootView;
    this.ivTutorialVideo = ivTutorialVideo;
    this.playButton = playButton;
    this.skipTextView = skipTextView;
    this.tvTutorialVideo = tvTutorialVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_tutorial_video;
      ImageView ivTutorialVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorialVideo == null) {
        break missingId;
      }

      // Example: if only playButton is missing, the first lookup succeeds and id becomes
      // R.id.playButton. The null check then breaks out, and the exception names that resource.
      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.skipTextView;
      TextView skipTextView = ViewBindings.findChildViewById(rootView, id);
      if (skipTextView == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_video;
      TextView tvTutorialVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialVideo == null) {
        break missingId;
      }

      return new FragmentTutorialBinding((ConstraintLayout) rootView, ivTutorialVideo, playButton,
          skipTextView, tvTutorialVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
