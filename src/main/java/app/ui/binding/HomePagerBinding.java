/*
 * Gives typed access to the home pager screen's text label and ViewPager. inflate creates the tree
 * from R.layout.fragment_home_pager and passes its root to bind. bind looks up both children by id
 * and builds the binding only if both exist; otherwise it throws, naming the first id not found.
 * The root must be a ConstraintLayout, since bind casts it to that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView liveTrackingText;

  @NonNull
  public final ViewPager pager;

  private HomePagerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialTextView liveTrackingText, @NonNull ViewPager pager) {
    this.rootLayout = rootLayout;
    this.liveTrackingText = liveTrackingText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root itself; attaching to parent
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_home_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePagerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // A null lookup breaks out with id still set, so the message names the missing view; e.g. a
    // missing pager gives R.id.viewPager.
    missingId: {
      id = R.id.tvLiveTracking;
      MaterialTextView liveTrackingText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (liveTrackingText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Both lookups succeeded here; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new HomePagerBinding((ConstraintLayout) rootView, liveTrackingText, pager);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
