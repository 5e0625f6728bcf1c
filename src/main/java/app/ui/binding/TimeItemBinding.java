/*
 * Declares the abstract data binding for the item_time layout, holding its icon and five text
 * views as public final fields set once through the constructor. Both inflate overloads end in the
 * library's inflateInternal, which inflates R.layout.item_time and returns the binding registered
 * for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public abstract class TimeItemBinding extends ViewDataBinding {

    public final ImageView icon;
    public final MaterialTextView nameText;
    public final MaterialTextView sizeText;
    public final MaterialTextView dateText;
    public final MaterialTextView timeText;
    public final MaterialTextView statusText;

    /**
     * _localFieldCount is forwarded to the base class, which sizes its observed-field tracking
     * from it.
     */
    protected TimeItemBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , ImageView icon
            , MaterialTextView nameText
            , MaterialTextView sizeText
            , MaterialTextView dateText
            , MaterialTextView timeText
            , MaterialTextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
    }


    public static TimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static TimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed through as a plain Object, and inflateInternal returns the
        // binding registered for R.layout.item_time, cast to TimeItemBinding.
        return ViewDataBinding.<TimeItemBinding>inflateInternal(inflater, R.layout.item_time, root, attachToRoot, component);
    }
}
