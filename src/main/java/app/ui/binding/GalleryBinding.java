/*
 * Wraps the gallery layout's root and three child views in typed fields so callers avoid repeated
 * lookups. Both inflate methods produce the view and pass it to bind. bind finds each child by id
 * and builds the instance, or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.textview.MaterialTextView;
import de.mycrafty.mycrafty.R;

/**
 * Binding for the image gallery: the pager, its position counter and a progress indicator.
 */
public final class GalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView imageCounter;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ViewPager2 viewPager;

  private GalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView imageCounter,
      @NonNull ProgressBar progress,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageCounter = imageCounter;
    this.progress = progress;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so attaching the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind always receives the layout's own root and never
    // the parent; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id of the missing view
    // for the message below.
    missingId: {
      id = R.id.tv_gallery_counter;
      MaterialTextView imageCounter = ViewBindings.findChildViewById(rootView, id);
      if (imageCounter == null) {
        break missingId;
      }

      id = R.id.pb_gallery;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.vp2_gallery;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast.
      return new GalleryBinding((ConstraintLayout) rootView, imageCounter, progress, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
