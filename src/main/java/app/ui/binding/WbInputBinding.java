/*
 * Typed view holder for the fragment_wb_input layout with a NestedScrollView root. It holds start
 * and end time inputs with their layouts and two included sections, bound through
 * TimeTrackingBinding and TimeDifferenceBinding. inflate inflates detached, attaches by hand if
 * asked, and calls bind. bind checks views in a fixed order, reuses the root as scrollView, and
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.mycrafty.mycrafty.R;

public final class WbInputBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText inputEnd;

  @NonNull
  public final TextInputEditText inputStart;

  @NonNull
  public final TimeTrackingBinding manualBottom;

  @NonNull
  public final TimeDifferenceBinding evaluation;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout inputEndLayout;

  @NonNull
  public final TextInputLayout inputStartLayout;

  private WbInputBinding(@NonNull NestedScrollView rootView, @NonNull TextInputEditText inputEnd,
      @NonNull TextInputEditText inputStart, @NonNull TimeTrackingBinding manualBottom,
      @NonNull TimeDifferenceBinding evaluation, @NonNull NestedScrollView scrollView,
      @NonNull TextInputLayout inputEndLayout, @NonNull TextInputLayout inputStartLayout) {
    this.rootView = rootView;
    this.inputEnd = inputEnd;
    this.inputStart = inputStart;
    this.manualBottom = manualBottom;
    this.evaluation = evaluation;
    this.scrollView = scrollView;
    this.inputEndLayout = inputEndLayout;
    this.inputStartLayout = inputStartLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WbInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WbInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind needs. Attaching is handled
    // below.
    View root = inflater.inflate(R.layout.fragment_wb_input, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WbInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Field names drop the prefixes. et_input_end fills inputEnd and til_input_end fills
      // inputEndLayout, so the id, not the field, names the layout view.
      id = R.id.et_input_end;
      TextInputEditText inputEnd = ViewBindings.findChildViewById(rootView, id);
      if (inputEnd == null) {
        break missingId;
      }

      id = R.id.et_input_start;
      TextInputEditText inputStart = ViewBindings.findChildViewById(rootView, id);
      if (inputStart == null) {
        break missingId;
      }

      id = R.id.include_manual_bottom;
      // The include root is fetched as a plain View and bound by TimeTrackingBinding. It is stored
      // as manualBottom, not under its id name.
      View manualBottom = ViewBindings.findChildViewById(rootView, id);
      if (manualBottom == null) {
        break missingId;
      }
      // A missing view inside the include throws from TimeTrackingBinding.bind before the
      // evaluation section is checked.
      TimeTrackingBinding binding_manualBottom = TimeTrackingBinding.bind(manualBottom);

      // The id ll_input_evaluation is the root of an include bound as TimeDifferenceBinding and
      // exposed as evaluation.
      id = R.id.ll_input_evaluation;
      View evaluation = ViewBindings.findChildViewById(rootView, id);
      if (evaluation == null) {
        break missingId;
      }
      TimeDifferenceBinding binding_evaluation = TimeDifferenceBinding.bind(evaluation);

      // The root doubles as scrollView without an id lookup, so it is never reported missing and
      // matches getRoot().
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.til_input_end;
      TextInputLayout inputEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputEndLayout == null) {
        break missingId;
      }

      id = R.id.til_input_start;
      TextInputLayout inputStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputStartLayout == null) {
        break missingId;
      }

      // Argument order must match the private constructor. The two TextInputEditText and two
      // TextInputLayout pairs would compile if swapped but bind start and end the wrong way round.
      return new WbInputBinding((NestedScrollView) rootView, inputEnd, inputStart, binding_manualBottom,
          binding_evaluation, scrollView, inputEndLayout, inputStartLayout);
    }
    // Only views looked up directly in this method are named here. Errors inside the two includes
    // come from their own bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
