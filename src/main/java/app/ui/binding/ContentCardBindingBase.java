/*
 * Holds the four views of a card layout for data-binding subclasses, which pass them in once
 * through the protected constructor and read them afterwards as final public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding class for card layouts with an action button, an image and two text views.
 */
public abstract class ContentCardBindingBase extends ViewDataBinding
{
    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Arguments arrive as button, image, title, subtitle. The two MaterialTextView parameters
     * share a type, so swapping them still compiles but stores the subtitle view in titleText.
     */
    protected ContentCardBindingBase(Object bindingComponent, View root, int localFieldCount,
        @NonNull MaterialButton actionButton, @NonNull ImageView icon,
        @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText)
    {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
