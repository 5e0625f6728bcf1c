/*
 * Holds typed references to the views of a data-bound layout, so a concrete subclass fills them
 * once and callers reach them without looking views up by id. The constructor passes the binding
 * component, the root view and the observed-field count to ViewDataBinding, then stores the eleven
 * views it receives. The class is abstract, so the views come from whichever subclass maps the
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class BottomMemberAddBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final MaterialTextView actionText;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView valueText;

  @NonNull
  public final MaterialTextView detailText;

  protected BottomMemberAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ConstraintLayout headerLayout, View divider,
      View separator, ImageView leadingIcon, ImageView trailingIcon,
      MaterialTextView actionText, MaterialTextView captionText, MaterialTextView titleText,
      MaterialTextView valueText, MaterialTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.separator = separator;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.actionText = actionText;
    this.captionText = captionText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.detailText = detailText;
  }
}
