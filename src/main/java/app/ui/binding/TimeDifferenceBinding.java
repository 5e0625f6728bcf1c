/*
 * Binds a LinearLayout holding two text views, one named for a time difference and one for an
 * actual time. It offers only bind, so the caller supplies an already inflated root, and bind
 * throws naming the first of the two IDs it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeDifferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView timeDifference;

  @NonNull
  public final MaterialTextView tvTimeActual;

  private TimeDifferenceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView timeDifference, @NonNull MaterialTextView tvTimeActual) {
    this.rootView = rootView;
    this.timeDifference = timeDifference;
    this.tvTimeActual = tvTimeActual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeDifferenceBinding bind(@NonNull View rootView) {
    // id is set before each search so that, on break, it names the view that was missing;
    // time_difference is checked first.
    int id;
    missingId: {
      id = R.id.time_difference;
      MaterialTextView timeDifference = ViewBindings.findChildViewById(rootView, id);
      if (timeDifference == null) {
        break missingId;
      }

      id = R.id.tv_time_actual;
      MaterialTextView tvTimeActual = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeActual == null) {
        break missingId;
      }

      // The passed root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new TimeDifferenceBinding((LinearLayout) rootView, timeDifference, tvTimeActual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
