/*
 * Declares the data-binding base for a project screen: it stores fourteen view references passed
 * in by a subclass and one bindable variable, isCreationMode. The superclass receives the binding
 * component, the root view and the number of observed local fields. Each view field is assigned
 * once in the constructor. Reading the variable is implemented here, while setting it is left to
 * the concrete subclass, which decides how a new value reaches the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProjectFragmentBinding extends ViewDataBinding {

  /**
   * A boxed Boolean, so it stays null until a subclass setter stores a value; callers of
   * getIsCreationMode must check for null before unboxing.
   */
  protected Boolean isCreationMode;

  // views
  @NonNull
  public final MaterialButton submitButton;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final LinearLayout headerLayout;
  @NonNull
  public final TextInputEditText inputText;
  @NonNull
  public final LinearLayout footerLayout;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final View divider;
  @NonNull
  public final TextInputLayout inputLayout;
  @NonNull
  public final MaterialTextView titleText;
  @NonNull
  public final MaterialTextView subtitleText;
  @NonNull
  public final MaterialTextView labelText;
  @NonNull
  public final MaterialTextView valueText;
  @NonNull
  public final MaterialTextView hintText;

  /**
   * The views arrive by position, so a subclass must pass them in exactly this order; views of the
   * same type, such as the five MaterialTextViews, would be swapped without any error if
   * reordered.
   */
  protected ProjectFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialButton submitButton, ConstraintLayout contentLayout, LinearLayout headerLayout,
      TextInputEditText inputText, LinearLayout footerLayout, ProgressBar progressBar,
      RecyclerView recyclerView, View divider, TextInputLayout inputLayout,
      MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView labelText,
      MaterialTextView valueText, MaterialTextView hintText) {
    super(bindingComponent, root, localFieldCount);

    // views
    this.submitButton = submitButton;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.inputText = inputText;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
  }

  public Boolean getIsCreationMode() {
    // Returns whatever the subclass setter last stored, or null if it was never called.
    return isCreationMode;
  }

  /**
   * Abstract so the subclass both stores the value in isCreationMode and schedules whatever view
   * updates depend on it.
   */
  public abstract void setIsCreationMode(Boolean isCreationMode);
}
