/*
 * Keeps typed references to the views of a message header as final fields of a ViewDataBinding:
 * three buttons, a ConstraintLayout, title and subtitle text, an image and a progress bar. A
 * subclass supplies them once through the protected constructor, and code that shows the header
 * then works on these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class AbstractMessageHeaderBinding extends ViewDataBinding {
  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final MaterialButton tertiaryButton;

  public final ConstraintLayout rootLayout;

  public final MaterialTextView titleText;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final MaterialTextView subtitleText;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding before storing the
   * eight views, which never change afterwards.
   */
  protected AbstractMessageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton tertiaryButton,
      ConstraintLayout rootLayout, MaterialTextView titleText, ImageView imageView,
      ProgressBar progressBar, MaterialTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
  }
}
