/*
 * Holds typed references to a dialog's buttons, icon, list, text input and message view, on top of
 * the data binding base class. The class is abstract and has no lookup code, so a subclass must
 * locate the views and pass them to the constructor; the fields are final and set once there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final MaterialTextView messageText;

  /**
   * The first three arguments go unchanged to ViewDataBinding, where _localFieldCount sizes the
   * tracking of observable fields. The view arguments are stored as given, without null checks.
   */
  protected DialogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton positiveButton, MaterialButton negativeButton, ImageView iconView,
      RecyclerView recyclerView, TextInputLayout inputLayout, TextInputEditText inputText,
      MaterialTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.messageText = messageText;
  }
}
