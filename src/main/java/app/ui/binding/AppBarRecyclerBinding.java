/*
 * Abstract data-binding base that holds the views of a screen as public final fields: an app bar
 * with toolbar and title, a list container with a recycler view, an empty-state text and an add
 * button. A subclass finds these views in its inflated layout and passes them to the protected
 * constructor. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class AppBarRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  protected AppBarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addFab, AppBarLayout appBarLayout, LinearLayout listContainer,
      TextView titleText, MaterialTextView emptyText, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFab = addFab;
    this.appBarLayout = appBarLayout;
    this.listContainer = listContainer;
    this.titleText = titleText;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
