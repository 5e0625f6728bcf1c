/*
 * Wraps an inflated picker layout whose root view is itself the one exposed LinearLayout, so
 * getRoot() and pickerLayout return the same object. Callers reach it through inflate(), which
 * builds the tree from R.layout.bottom_picker_file, or through bind() on a view that already
 * exists, and both paths end in bind().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

public final class BottomPickerFileBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pickerLayout;

  private BottomPickerFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pickerLayout) {
    this.rootView = rootView;
    this.pickerLayout = pickerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPickerFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPickerFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.bottom_picker_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPickerFileBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; any other view type makes this cast throw
    // ClassCastException.
    LinearLayout pickerLayout = (LinearLayout) rootView;

    return new BottomPickerFileBinding((LinearLayout) rootView, pickerLayout);
  }
}
