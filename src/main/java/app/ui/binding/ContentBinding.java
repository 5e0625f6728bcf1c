/*
 * Declares an abstract data-binding base that exposes eleven views as public final fields: two
 * material buttons, five plain buttons, a flexbox of tags and three material text views. Concrete
 * subclasses locate the views and pass them up through the protected constructor. The binding
 * component, root and observed-field count go straight to ViewDataBinding, and the view fields
 * never change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ContentBinding extends ViewDataBinding  {
    // views
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final Button fourthButton;
    @NonNull
    public final Button fifthButton;
    @NonNull
    public final FlexboxLayout tagsLayout;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final MaterialTextView footerText;

    /**
     * Arguments are stored in the order given; if a subclass swaps two arguments of the same type,
     * the code still compiles but binds each view to the wrong field.
     */
    protected ContentBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton primaryButton, MaterialTextView titleText, MaterialButton secondaryButton, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, FlexboxLayout tagsLayout, MaterialTextView subtitleText, MaterialTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.tagsLayout = tagsLayout;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
