/*
 * Abstract data-binding holder for an assignee list item: it keeps fixed references to an avatar
 * image and a name text view, stores two bindable values, and inflates the item_assignee layout
 * through the data binding library, which returns the concrete subclass that implements the two
 * setters.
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

public abstract class AssigneeItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final MaterialTextView nameTextView;

    // isSelected
    protected Boolean isSelected;
    public Boolean getIsSelected() {
        return this.isSelected;
    }
    /**
     * The getter only returns the stored field, so an implementation must write isSelected for
     * getIsSelected to report the new value; the same holds for name.
     */
    public abstract void setIsSelected(@Nullable Boolean isSelected);

    // name
    protected String name;
    public String getName() {
        return this.name;
    }
    public abstract void setName(@Nullable String name);

    protected AssigneeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage, MaterialTextView nameTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameTextView = nameTextView;
    }

    @NonNull
    public static AssigneeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Delegates with DataBindingUtil's default component, so both overloads build the binding
        // the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AssigneeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // inflateInternal inflates item_assignee and returns the binding the library made for that
        // layout; the cast holds because that binding extends this class.
        return (AssigneeItemBinding) inflateInternal(
                inflater, R.layout.item_assignee, root, attachToRoot,
                component);
    }

}
