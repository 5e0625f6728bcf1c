/*
 * Abstract data-binding base for a search bar layout with an edit text and a button. bind attaches
 * a binding to an already inflated view, using the default component unless one is passed, and
 * casts the result.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.mycrafty.mycrafty.R;

public abstract class SearchViewBinding extends ViewDataBinding {
  public final EditText searchEditText;

  public final ImageButton searchButton;

  protected SearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEditText, ImageButton searchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditText = searchEditText;
    this.searchButton = searchButton;
  }

  public static SearchViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchViewBinding bind(View view, Object bindingComponent) {
    // Delegates to ViewDataBinding's static bind with the search layout id, so the view must come
    // from that layout.
    return (SearchViewBinding)bind(bindingComponent, view, R.layout.search_view);
  }
}
