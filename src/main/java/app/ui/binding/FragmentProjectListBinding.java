/*
 * Binds the project list screen. bind finds seven children of the FrameLayout root by id. Four of
 * them, the empty state, the nothing-found detail, fabAdapter and the search bar, are wrapped by
 * calling the bind method of their own layout binding. The other three stay plain views: the menu
 * background, the progress bar and the RecyclerView. Lookups run in a fixed order, and the first
 * absent id throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

/**
 * Generated ViewBinding for {@code fragment_project_list.xml} layout resource file.
 */
public final class FragmentProjectListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four included layouts are exposed as binding objects, so callers reach their inner views
   * through these objects and not through fields on this class.
   */
  @NonNull
  public final EmptyStateBinding contentEmptyState;

  @NonNull
  public final ErrorDetailBinding contentNothingFound;

  @NonNull
  public final AddFolderProjectBinding fabAdapter;

  @NonNull
  public final View fabMenuBackground;

  @NonNull
  public final ProgressBar listProgressBar;

  @NonNull
  public final RecyclerView projectsList;

  @NonNull
  public final SearchViewBinding searchTopLayout;

  private FragmentProjectListBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyStateBinding contentEmptyState,
      @NonNull ErrorDetailBinding contentNothingFound, @NonNull AddFolderProjectBinding fabAdapter,
      @NonNull View fabMenuBackground, @NonNull ProgressBar listProgressBar,
      @NonNull RecyclerView projectsList, @NonNull SearchViewBinding searchTopLayout) {
    this.rootView = rootView;
    this.contentEmptyState = contentEmptyState;
    this.contentNothingFound = contentNothingFound;
    this.fabAdapter = fabAdapter;
    this.fabMenuBackground = fabMenuBackground;
    this.listProgressBar = listProgressBar;
    this.projectsList = projectsList;
    this.searchTopLayout = searchTopLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added to parent if requested, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_project_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectListBinding bind(@NonNull View rootView) {
    int id;
    // Each found included view is bound right away, before the next id is looked up. Any exception
    // from a nested bind therefore leaves this method ahead of later missing-id checks.
    missingId: {
      id = R.id.content_empty_state;
      View contentEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (contentEmptyState == null) {
        break missingId;
      }
      // The found view is handed to EmptyStateBinding.bind, and only the resulting binding, not
      // the raw view, is kept for the constructor.
      EmptyStateBinding binding_contentEmptyState = EmptyStateBinding.bind(contentEmptyState);

      id = R.id.content_nothing_found;
      View contentNothingFound = ViewBindings.findChildViewById(rootView, id);
      if (contentNothingFound == null) {
        break missingId;
      }
      ErrorDetailBinding binding_contentNothingFound = ErrorDetailBinding.bind(contentNothingFound);

      id = R.id.fabAdapter;
      View fabAdapter = ViewBindings.findChildViewById(rootView, id);
      if (fabAdapter == null) {
        break missingId;
      }
      AddFolderProjectBinding binding_fabAdapter = AddFolderProjectBinding.bind(fabAdapter);

      // fabMenuBackground has no nested binding and is stored as a plain View.
      id = R.id.fabMenuBackground;
      View fabMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuBackground == null) {
        break missingId;
      }

      id = R.id.listProgressBar;
      ProgressBar listProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (listProgressBar == null) {
        break missingId;
      }

      id = R.id.projectsList;
      RecyclerView projectsList = ViewBindings.findChildViewById(rootView, id);
      if (projectsList == null) {
        break missingId;
      }

      id = R.id.searchTopLayout;
      View searchTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTopLayout == null) {
        break missingId;
      }
      SearchViewBinding binding_searchTopLayout = SearchViewBinding.bind(searchTopLayout);

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentProjectListBinding((FrameLayout) rootView, binding_contentEmptyState,
          binding_contentNothingFound, binding_fabAdapter, fabMenuBackground, listProgressBar,
          projectsList, binding_searchTopLayout);
    }
    // The message names the first id whose lookup returned null. For example, if searchTopLayout
    // is the only one absent, the six earlier lookups and three nested binds have already run
    // before this throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
