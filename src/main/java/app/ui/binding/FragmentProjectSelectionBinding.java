/*
 * Binds the project selection screen: a search field inside its input layout, a RecyclerView for
 * projects, a progress bar, and an empty-state layout with its text. inflate loads
 * R.layout.fragment_project_selection and hands it to bind. bind resolves six children by id in a
 * fixed order and builds the binding only when all are found. The fields are non-null, final and
 * fixed at bind time, and nothing here changes their visibility.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.mycrafty.mycrafty.R;

public final class FragmentProjectSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * searchEdit and searchLayout come from separate lookups (et_project_search and
   * til_project_search), so each must carry its own id in the layout.
   */
  @NonNull
  public final TextInputEditText searchEdit;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView projectList;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextView emptyText;

  private FragmentProjectSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText searchEdit, @NonNull LinearLayout emptyLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView projectList,
      @NonNull TextInputLayout searchLayout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
    this.projectList = projectList;
    this.searchLayout = searchLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than the parent, which is
    // the view bind needs. The optional addView then attaches it.
    View root = inflater.inflate(R.layout.fragment_project_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectSelectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both the progress bar and the list are
      // missing, the error names progress_bar because it is checked first.
      id = R.id.et_project_search;
      TextInputEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.ll_project_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_project_list;
      RecyclerView projectList = ViewBindings.findChildViewById(rootView, id);
      if (projectList == null) {
        break missingId;
      }

      id = R.id.til_project_search;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_project_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching the getRoot return type.
      return new FragmentProjectSelectionBinding((ConstraintLayout) rootView, searchEdit,
          emptyLayout, progressBar, projectList, searchLayout, emptyText);
    }
    // Turns the failing id into its resource name for the message. id is assigned before every
    // break, so it always names a real lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
