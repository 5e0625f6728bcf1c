/*
 * Abstract data-binding holder for a screen with a layout, a title, a loading indicator, a
 * RecyclerView and a nested search bar. It declares no variables and no inflate or bind methods,
 * only the five view references a subclass passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatChannelsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView itemList;

  /**
   * A binding object, not a single view; its own fields reach the children of that nested layout.
   */
  @NonNull
  public final SearchViewBinding searchBar;

  protected ChatChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, TextView titleText, ProgressBar loadingProgress,
      RecyclerView itemList, SearchViewBinding searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.loadingProgress = loadingProgress;
    this.itemList = itemList;
    this.searchBar = searchBar;
  }
}
