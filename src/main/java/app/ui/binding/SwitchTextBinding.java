/*
 * Pairs a switch and a text view with a string value for a subclass binding. setTextRes is
 * abstract, and getTextRes returns mTextRes, which stays null until something assigns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public abstract class SwitchTextBinding extends ViewDataBinding {

    public final SwitchMaterial checkBox;
    public final MaterialTextView textView;
    protected String mTextRes;

    protected SwitchTextBinding(Object bindingComponent, View root, int localFieldCount
        , SwitchMaterial checkBox
        , MaterialTextView textView
    ) {
        // localFieldCount goes to ViewDataBinding, and the two views are stored once in final
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.textView = textView;
    }
    public abstract void setTextRes(String textRes);
    public String getTextRes() {
        return mTextRes;
    }
}
