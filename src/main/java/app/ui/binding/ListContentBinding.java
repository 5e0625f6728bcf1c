/*
 * Abstract data-binding holder for a list screen: a floating action button, a container, a
 * recycler view and three text views. It declares no bound variables, so any data wiring is left
 * to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ListContentBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final LinearLayout container;

  public final RecyclerView recyclerView;

  public final MaterialTextView titleView;

  public final MaterialTextView subtitleView;

  public final MaterialTextView messageView;

  protected ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, LinearLayout container, RecyclerView recyclerView,
      MaterialTextView titleView, MaterialTextView subtitleView, MaterialTextView messageView) {
    // The base class is set up before the view fields, and the local field count goes to its
    // observable-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.messageView = messageView;
  }
}
