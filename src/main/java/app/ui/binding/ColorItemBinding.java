/*
 * Holds typed references to the two text views of the item_color layout under a RelativeLayout
 * root. The inflate overloads inflate that layout and hand it to bind, which looks both views up
 * by id and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ColorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brushMain;

  @NonNull
  public final TextView brushSelectedBorder;

  private ColorItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView brushMain,
      @NonNull TextView brushSelectedBorder) {
    this.rootView = rootView;
    this.brushMain = brushMain;
    this.brushSelectedBorder = brushSelectedBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the view is added to the parent by hand below; a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // If brush_main is missing, the search stops there and brush_selected_border is not checked.
    missingId: {
      id = R.id.brush_main;
      TextView brushMain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brushMain == null) {
        break missingId;
      }

      id = R.id.brush_selected_border;
      TextView brushSelectedBorder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brushSelectedBorder == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one.
      return new ColorItemBinding((RelativeLayout) rootView, brushMain, brushSelectedBorder);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
