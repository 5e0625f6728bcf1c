/*
 * Exposes the project edit screen's ScrollView root and its twenty-three child views. These are
 * ten ColorTagView swatches, a FlexboxLayout, a map picker button, nine text fields and two
 * TextInputLayouts. inflate builds the tree and bind resolves every child by id, returning a
 * populated instance or throwing NullPointerException that names the first absent id. The fields
 * are public final, so callers work with the views through them after a single bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.utils.views.ColorTagView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProjectEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ColorTagView blueTag;

  @NonNull
  public final ColorTagView dirtyGreenTag;

  @NonNull
  public final ColorTagView greenTag;

  @NonNull
  public final FlexboxLayout tagHolder;

  @NonNull
  public final ColorTagView orangeTag;

  @NonNull
  public final ColorTagView pinkTag;

  @NonNull
  public final ColorTagView purpleTag;

  @NonNull
  public final ColorTagView redTag;

  @NonNull
  public final ColorTagView royalBlueTag;

  @NonNull
  public final ColorTagView tealTag;

  @NonNull
  public final ColorTagView yellowTag;

  @NonNull
  public final ImageButton mapPickerButton;

  @NonNull
  public final EditText cityField;

  @NonNull
  public final EditText countryField;

  @NonNull
  public final EditText endDateField;

  @NonNull
  public final TextInputEditText nameField;

  @NonNull
  public final EditText noteField;

  @NonNull
  public final EditText orderNumberField;

  @NonNull
  public final EditText startDateField;

  @NonNull
  public final EditText streetField;

  @NonNull
  public final EditText zipCodeField;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout noteLayout;

  private FragmentProjectEditBinding(@NonNull ScrollView rootView, @NonNull ColorTagView blueTag,
      @NonNull ColorTagView dirtyGreenTag, @NonNull ColorTagView greenTag,
      @NonNull FlexboxLayout tagHolder, @NonNull ColorTagView orangeTag,
      @NonNull ColorTagView pinkTag, @NonNull ColorTagView purpleTag, @NonNull ColorTagView redTag,
      @NonNull ColorTagView royalBlueTag, @NonNull ColorTagView tealTag,
      @NonNull ColorTagView yellowTag, @NonNull ImageButton mapPickerButton,
      @NonNull EditText cityField, @NonNull EditText countryField, @NonNull EditText endDateField,
      @NonNull TextInputEditText nameField, @NonNull EditText noteField,
      @NonNull EditText orderNumberField, @NonNull EditText startDateField,
      @NonNull EditText streetField, @NonNull EditText zipCodeField,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout noteLayout) {
    this.rootView = rootView;
    this.blueTag = blueTag;
    this.dirtyGreenTag = dirtyGreenTag;
    this.greenTag = greenTag;
    this.tagHolder = tagHolder;
    this.orangeTag = orangeTag;
    this.pinkTag = pinkTag;
    this.purpleTag = purpleTag;
    this.redTag = redTag;
    this.royalBlueTag = royalBlueTag;
    this.tealTag = tealTag;
    this.yellowTag = yellowTag;
    this.mapPickerButton = mapPickerButton;
    this.cityField = cityField;
    this.countryField = countryField;
    this.endDateField = endDateField;
    this.nameField = nameField;
    this.noteField = noteField;
    this.orderNumberField = orderNumberField;
    this.startDateField = startDateField;
    this.streetField = streetField;
    this.zipCodeField = zipCodeField;
    this.nameLayout = nameLayout;
    this.noteLayout = noteLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params are built for the root from its layout_ attributes;
   * callers who need those should use the three-argument form with a parent.
   */
  @NonNull
  public static FragmentProjectEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the ScrollView root itself, and attaching is
    // done separately so bind receives that root rather than the parent. With attachToParent true,
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_project_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectEditBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, not field order, which decides what is reported when
      // several views are absent. If colorTagGreen and colorTagRed are both missing, blue and
      // dirtyGreen pass, the green lookup breaks out, and only colorTagGreen appears in the
      // message.
      id = R.id.colorTagBlue;
      ColorTagView blueTag = ViewBindings.findChildViewById(rootView, id);
      if (blueTag == null) {
        break missingId;
      }

      id = R.id.colorTagDirtyGreen;
      ColorTagView dirtyGreenTag = ViewBindings.findChildViewById(rootView, id);
      if (dirtyGreenTag == null) {
        break missingId;
      }

      id = R.id.colorTagGreen;
      ColorTagView greenTag = ViewBindings.findChildViewById(rootView, id);
      if (greenTag == null) {
        break missingId;
      }

      // tagHolder is checked like the tags; findChildViewById searches every child subtree of the
      // root, so the lookups succeed whether or not the tags sit inside it.
      id = R.id.colorTagHolder;
      FlexboxLayout tagHolder = ViewBindings.findChildViewById(rootView, id);
      if (tagHolder == null) {
        break missingId;
      }

      id = R.id.colorTagOrange;
      ColorTagView orangeTag = ViewBindings.findChildViewById(rootView, id);
      if (orangeTag == null) {
        break missingId;
      }

      id = R.id.colorTagPink;
      ColorTagView pinkTag = ViewBindings.findChildViewById(rootView, id);
      if (pinkTag == null) {
        break missingId;
      }

      id = R.id.colorTagPurple;
      ColorTagView purpleTag = ViewBindings.findChildViewById(rootView, id);
      if (purpleTag == null) {
        break missingId;
      }

      id = R.id.colorTagRed;
      ColorTagView redTag = ViewBindings.findChildViewById(rootView, id);
      if (redTag == null) {
        break missingId;
      }

      id = R.id.colorTagRoyalBlue;
      ColorTagView royalBlueTag = ViewBindings.findChildViewById(rootView, id);
      if (royalBlueTag == null) {
        break missingId;
      }

      id = R.id.colorTagTeal;
      ColorTagView tealTag = ViewBindings.findChildViewById(rootView, id);
      if (tealTag == null) {
        break missingId;
      }

      id = R.id.colorTagYellow;
      ColorTagView yellowTag = ViewBindings.findChildViewById(rootView, id);
      if (yellowTag == null) {
        break missingId;
      }

      id = R.id.mapPickerImageButton;
      ImageButton mapPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (mapPickerButton == null) {
        break missingId;
      }

      id = R.id.projectCityEditText;
      EditText cityField = ViewBindings.findChildViewById(rootView, id);
      if (cityField == null) {
        break missingId;
      }

      id = R.id.projectCountryEditText;
      EditText countryField = ViewBindings.findChildViewById(rootView, id);
      if (countryField == null) {
        break missingId;
      }

      id = R.id.projectEndDateEditText;
      EditText endDateField = ViewBindings.findChildViewById(rootView, id);
      if (endDateField == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view under this id that is a plain EditText rather than a TextInputEditText throws
      // ClassCastException here instead of reaching the missing-view path.
      id = R.id.projectNameEditText;
      TextInputEditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.projectNoteEditText;
      EditText noteField = ViewBindings.findChildViewById(rootView, id);
      if (noteField == null) {
        break missingId;
      }

      id = R.id.projectOrderNumberEditText;
      EditText orderNumberField = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberField == null) {
        break missingId;
      }

      id = R.id.projectStartDateEditText;
      EditText startDateField = ViewBindings.findChildViewById(rootView, id);
      if (startDateField == null) {
        break missingId;
      }

      id = R.id.projectStreetEditText;
      EditText streetField = ViewBindings.findChildViewById(rootView, id);
      if (streetField == null) {
        break missingId;
      }

      id = R.id.projectZipCodeEditText;
      EditText zipCodeField = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeField == null) {
        break missingId;
      }

      // The two TextInputLayouts are checked last, so a missing layout is reported only after all
      // text fields were found.
      id = R.id.til_name;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.til_note;
      TextInputLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast; findChildViewById never returns the root
      // itself, so the root's own id is never among the lookups.
      return new FragmentProjectEditBinding((ScrollView) rootView, blueTag, dirtyGreenTag, greenTag,
          tagHolder, orangeTag, pinkTag, purpleTag, redTag, royalBlueTag, tealTag, yellowTag,
          mapPickerButton, cityField, countryField, endDateField, nameField, noteField,
          orderNumberField, startDateField, streetField, zipCodeField, nameLayout, noteLayout);
    }
    // id still holds the last id tried, and getResourceName renders it as package:id/entry; the
    // message ends in id/til_note when only the note layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
