/*
 * Abstract data binding for a text input with title and subtitle texts and one bindable variable.
 * A subclass supplies the abstract setter, and the getter returns the stored field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class TaskEditBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  /**
   * Boxed, so it reads null until assigned; callers of getIsProjectCreation must allow for that.
   */
  @Nullable
  protected Boolean mIsProjectCreation;

  protected TaskEditBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText) {
    // _localFieldCount is passed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setIsProjectCreation(@Nullable Boolean isProjectCreation);

  @Nullable
  public Boolean getIsProjectCreation() {
    return mIsProjectCreation;
  }
}
