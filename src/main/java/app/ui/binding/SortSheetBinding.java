/*
 * Binds a sort bottom sheet whose LinearLayout root holds a close image button and two radio
 * groups. One group has five sort-type buttons and the other has ascending and descending buttons.
 * inflate adds the root to a parent only when asked and then calls bind. bind resolves all ten
 * views in a fixed order and returns a holder with each one as a final field, or throws a
 * NullPointerException naming the first id it could not find. The radio buttons are exposed
 * separately from their groups, so callers can check or set one option without going through the
 * group.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.mycrafty.mycrafty.R;

public final class SortSheetBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout root;

  public final RadioButton alphabeticalButton;

  public final RadioButton ascendingButton;

  public final ImageButton closeButton;

  public final RadioButton creationDateButton;

  public final RadioButton descendingButton;

  public final RadioButton idButton;

  public final RadioButton lastEditedButton;

  public final RadioButton lastOpenedButton;

  public final RadioGroup sortOrderGroup;

  public final RadioGroup sortTypeGroup;

  private SortSheetBinding(LinearLayout root, RadioButton alphabeticalButton,
      RadioButton ascendingButton, ImageButton closeButton,
      RadioButton creationDateButton, RadioButton descendingButton,
      RadioButton idButton, RadioButton lastEditedButton,
      RadioButton lastOpenedButton, RadioGroup sortOrderGroup,
      RadioGroup sortTypeGroup) {
    this.root = root;
    this.alphabeticalButton = alphabeticalButton;
    this.ascendingButton = ascendingButton;
    this.closeButton = closeButton;
    this.creationDateButton = creationDateButton;
    this.descendingButton = descendingButton;
    this.idButton = idButton;
    this.lastEditedButton = lastEditedButton;
    this.lastOpenedButton = lastOpenedButton;
    this.sortOrderGroup = sortOrderGroup;
    this.sortTypeGroup = sortTypeGroup;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SortSheetBinding inflate(LayoutInflater inflater) {
    // With no parent the root is not attached and gets no layout parameters from a container, so
    // the caller places it, for example as a sheet's content.
    return inflate(inflater, null, false);
  }

  public static SortSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root, and a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SortSheetBinding bind(View rootView) {
    // id holds the view id that is looked up; it names the missing view on failure
    int id;
    // Each lookup sets id before searching, so when a view is absent the break leaves id pointing
    // at it and the code after the block can report it.
    missingId: {
      id = R.id.alphabeticalRadioButton;
      RadioButton alphabeticalButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (alphabeticalButton == null) {
        break missingId;
      }

      id = R.id.ascendingRadioButton;
      RadioButton ascendingButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ascendingButton == null) {
        break missingId;
      }

      // The close control is an ImageButton rather than a radio button, so this cast must match
      // the layout's view type or a ClassCastException is thrown.
      id = R.id.closeImagButton;
      ImageButton closeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.creationDateRadioButton;
      RadioButton creationDateButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (creationDateButton == null) {
        break missingId;
      }

      id = R.id.descendingRadioButton;
      RadioButton descendingButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descendingButton == null) {
        break missingId;
      }

      id = R.id.idRadioButton;
      RadioButton idButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idButton == null) {
        break missingId;
      }

      id = R.id.lastEditedRadioButton;
      RadioButton lastEditedButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lastEditedButton == null) {
        break missingId;
      }

      id = R.id.lastOpenedRadioButton;
      RadioButton lastOpenedButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lastOpenedButton == null) {
        break missingId;
      }

      // The two groups are looked up after their buttons; the order only decides which missing id
      // is reported first, for example the order group before the type group.
      id = R.id.sortOrderRadioGroup;
      RadioGroup sortOrderGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sortOrderGroup == null) {
        break missingId;
      }

      id = R.id.sortTypeRadioGroup;
      RadioGroup sortTypeGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sortTypeGroup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a change to the layout's root type breaks binding
      // here.
      return new SortSheetBinding((LinearLayout) rootView, alphabeticalButton, ascendingButton,
          closeButton, creationDateButton, descendingButton, idButton, lastEditedButton,
          lastOpenedButton, sortOrderGroup, sortTypeGroup);
    }
    // The resource name of the failed id goes into the exception message, so a missing view is
    // reported by name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
