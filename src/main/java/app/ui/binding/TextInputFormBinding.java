/*
 * Abstract data-binding holder for a form with a title, a text input inside its layout, and two
 * buttons each paired with a label; it declares no variables and no inflate methods, so it only
 * carries the view references a concrete subclass passes in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class TextInputFormBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialTextView firstLabel;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialTextView secondLabel;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final MaterialTextView titleText;

    protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInputEditText inputEditText, MaterialButton firstButton, MaterialTextView firstLabel,
            MaterialButton secondButton, MaterialTextView secondLabel, TextInputLayout inputLayout,
            MaterialTextView titleText
    ) {
        // The base constructor runs first with the local field count; each view field is then
        // assigned once from the subclass's arguments and never changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEditText = inputEditText;
        this.firstButton = firstButton;
        this.firstLabel = firstLabel;
        this.secondButton = secondButton;
        this.secondLabel = secondLabel;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
    }






}
