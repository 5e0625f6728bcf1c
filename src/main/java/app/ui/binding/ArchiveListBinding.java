/*
 * Holds typed references to the views of the fragment_archive_list layout: a list, a progress bar
 * and three included sub-layouts, each wrapped in its own binding object. Both inflate overloads
 * end in bind, and a view that is already inflated can be passed to bind directly. bind looks the
 * views up by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so any binding it returns has every field set. The root view is cast to LinearLayout, so
 * the layout's top element must be one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArchiveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView archivedProjectsList;

  @NonNull
  public final EmptyStateBinding contentEmptyState;

  @NonNull
  public final ErrorDetailBinding contentNothingFound;

  @NonNull
  public final ProgressBar listProgressBar;

  @NonNull
  public final SearchViewBinding searchTopLayout;

  private ArchiveListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView archivedProjectsList, @NonNull EmptyStateBinding contentEmptyState,
      @NonNull ErrorDetailBinding contentNothingFound, @NonNull ProgressBar listProgressBar,
      @NonNull SearchViewBinding searchTopLayout) {
    this.rootView = rootView;
    this.archivedProjectsList = archivedProjectsList;
    this.contentEmptyState = contentEmptyState;
    this.contentNothingFound = contentNothingFound;
    this.listProgressBar = listProgressBar;
    this.searchTopLayout = searchTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated view gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; the view is added by hand below and then bound. Passing attachToParent true
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_archive_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, with id still set
    // to the id that failed; the return at the end is the only normal way out.
    missingId: {
      id = R.id.archivedProjectsList;
      RecyclerView archivedProjectsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (archivedProjectsList == null) {
        break missingId;
      }

      id = R.id.content_empty_state;
      // The included layout is found as a plain View and then handed to its own binding's bind,
      // which checks that layout's children in turn.
      View contentEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (contentEmptyState == null) {
        break missingId;
      }
      EmptyStateBinding binding_contentEmptyState = EmptyStateBinding.bind(contentEmptyState);

      id = R.id.content_nothing_found;
      View contentNothingFound = ViewBindings.findChildViewById(rootView, id);
      if (contentNothingFound == null) {
        break missingId;
      }
      ErrorDetailBinding binding_contentNothingFound = ErrorDetailBinding.bind(contentNothingFound);

      id = R.id.listProgressBar;
      ProgressBar listProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (listProgressBar == null) {
        break missingId;
      }

      id = R.id.searchTopLayout;
      View searchTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTopLayout == null) {
        break missingId;
      }
      SearchViewBinding binding_searchTopLayout = SearchViewBinding.bind(searchTopLayout);

      return new ArchiveListBinding((LinearLayout) rootView, archivedProjectsList,
          binding_contentEmptyState, binding_contentNothingFound, listProgressBar,
          binding_searchTopLayout);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
