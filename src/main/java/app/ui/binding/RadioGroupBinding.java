/*
 * Keeps references to three MaterialRadioButton views and their RadioGroup for a subclass binding.
 * The constructor stores what the subclass passes and forwards localFieldCount to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class RadioGroupBinding extends ViewDataBinding {

    public final MaterialRadioButton firstRadio;
    public final MaterialRadioButton secondRadio;
    public final MaterialRadioButton thirdRadio;
    public final RadioGroup radioGroup;

    /**
     * The three radios share one type, so argument order alone decides which field holds which
     * button.
     */
    protected RadioGroupBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialRadioButton firstRadio
        , MaterialRadioButton secondRadio
        , MaterialRadioButton thirdRadio
        , RadioGroup radioGroup
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.radioGroup = radioGroup;
    }
}
