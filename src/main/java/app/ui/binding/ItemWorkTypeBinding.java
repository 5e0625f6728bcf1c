/*
 * Abstract data-binding base for a work-type list item from item_worktype. It holds a check icon,
 * a type icon and a title, plus three bindable values: isSelected, isEditMode and workType.
 * Subclasses implement the setters, and the getters read back the protected fields. inflate
 * without a component forwards to the overload using DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.company.WorkType;

public abstract class ItemWorkTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * All three bindable values are nullable objects, so a getter can return null before the first
   * set.
   */
  @Bindable
  protected Boolean isSelected;

  @Bindable
  protected Boolean isEditMode;

  @Bindable
  protected WorkType workType;

  /**
   * The three views arrive already resolved from the layout. _localFieldCount is handed straight
   * to the base class.
   */
  protected ItemWorkTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIcon, ImageView typeIcon, MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.typeIcon = typeIcon;
    this.titleText = titleText;
  }

  /**
   * Abstract, so how a selection change reaches checkIcon is left to the concrete binding.
   */
  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return isSelected;
  }

  public abstract void setIsEditMode(@Nullable Boolean isEditMode);

  @Nullable
  public Boolean getIsEditMode() {
    return isEditMode;
  }

  public abstract void setWorkType(@Nullable WorkType workType);

  @Nullable
  public WorkType getWorkType() {
    return workType;
  }

  @NonNull
  public static ItemWorkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWorkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id fixes which XML this binding can inflate. A layout of another shape would not
    // match these three view fields.
    return ViewDataBinding.<ItemWorkTypeBinding>inflateInternal(inflater, R.layout.item_worktype, root, attachToRoot, bindingComponent);
  }
}
