/*
 * Holds the views of an input form for data-binding subclasses: a toggle group, three labels, two
 * text input layouts with their edit texts, and four buttons. Subclasses hand every view to the
 * protected constructor once; after that the fields are final and are read directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding class for input form layouts.
 */
public abstract class InputFormBinding extends ViewDataBinding
{
    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final MaterialTextView textFirst;

    @NonNull
    public final MaterialTextView textSecond;

    @NonNull
    public final MaterialTextView textThird;

    @NonNull
    public final TextInputLayout inputLayoutFirst;

    @NonNull
    public final TextInputLayout inputLayoutSecond;

    @NonNull
    public final TextInputEditText editTextFirst;

    @NonNull
    public final TextInputEditText editTextSecond;

    @NonNull
    public final MaterialButton buttonFirst;

    @NonNull
    public final MaterialButton buttonSecond;

    @NonNull
    public final MaterialButton buttonThird;

    @NonNull
    public final MaterialButton buttonFourth;

    /**
     * Parameter order differs from field order: the four buttons, the two edit texts, the toggle
     * group, the two input layouts, then the three labels. Neighbouring parameters of one type,
     * such as buttonFirst to buttonFourth, can be swapped without a compile error, so subclasses
     * must keep this order.
     */
    protected InputFormBinding(Object bindingComponent, View root, int localFieldCount,
        @NonNull MaterialButton buttonFirst, @NonNull MaterialButton buttonSecond,
        @NonNull MaterialButton buttonThird, @NonNull MaterialButton buttonFourth,
        @NonNull TextInputEditText editTextFirst,
        @NonNull TextInputEditText editTextSecond, @NonNull MaterialButtonToggleGroup toggleGroup,
        @NonNull TextInputLayout inputLayoutFirst,
        @NonNull TextInputLayout inputLayoutSecond,
        @NonNull MaterialTextView textFirst,
        @NonNull MaterialTextView textSecond,
        @NonNull MaterialTextView textThird)
    {
        // localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
        // observable fields.
        super(bindingComponent, root, localFieldCount);
        this.toggleGroup = toggleGroup;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.inputLayoutFirst = inputLayoutFirst;
        this.inputLayoutSecond = inputLayoutSecond;
        this.editTextFirst = editTextFirst;
        this.editTextSecond = editTextSecond;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
    }
}
