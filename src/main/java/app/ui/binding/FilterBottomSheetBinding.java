/*
 * Abstract data-binding base for a filter sheet layout that exposes an app bar, a toolbar, a radio
 * group and six radio buttons as final fields. It holds no variables or bind logic. A subclass
 * looks up the views and passes them to the constructor, which first hands the binding component,
 * root and local field count to ViewDataBinding and then stores each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class FilterBottomSheetBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final MaterialRadioButton radioButton1;

  public final MaterialRadioButton radioButton2;

  public final MaterialRadioButton radioButton3;

  public final MaterialRadioButton radioButton4;

  public final MaterialRadioButton radioButton5;

  public final MaterialRadioButton radioButton6;

  public final RadioGroup filterGroup;

  public final Toolbar toolbar;

  protected FilterBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, MaterialRadioButton radioButton1, MaterialRadioButton radioButton2,
      MaterialRadioButton radioButton3, MaterialRadioButton radioButton4,
      MaterialRadioButton radioButton5, MaterialRadioButton radioButton6, RadioGroup filterGroup,
      Toolbar toolbar) {
    // The superclass is initialised before any view field is assigned; the fields never change
    // afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.filterGroup = filterGroup;
    this.toolbar = toolbar;
  }
}
