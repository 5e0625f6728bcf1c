/*
 * Binds the project pager layout, a LinearLayout root with a divider, a tab layout and a view
 * pager, so callers reach these views as fields. inflate builds the tree, and bind checks the
 * three children, throwing NullPointerException when any is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProjectPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout projectTabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentProjectPagerBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TabLayout projectTabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.projectTabLayout = projectTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's own layout attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added to it by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_project_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectPagerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.project_tab_layout;
      TabLayout projectTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast after the three lookups, so a non-LinearLayout root throws
      // ClassCastException rather than the missing-view error.
      return new FragmentProjectPagerBinding((LinearLayout) rootView, divider, projectTabLayout,
          viewPager);
    }
    // If only viewPager is absent, id holds R.id.viewPager here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
