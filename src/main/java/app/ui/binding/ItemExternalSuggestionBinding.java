/*
 * Abstract data-binding base for a suggestion row showing an icon, an invited label and an email
 * text. It stores two bindable variables, email and an invited flag, whose setters a subclass
 * implements to schedule view updates. The getters return the last stored values, or null before
 * any set. The static inflate methods create the layout through ViewDataBinding, using the default
 * binding component or a supplied one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public abstract class ItemExternalSuggestionBinding extends ViewDataBinding {

    public final ImageView icon;
    public final MaterialTextView invitedLabel;
    public final MaterialTextView emailText;

    protected ItemExternalSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, MaterialTextView invitedLabel, MaterialTextView emailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.invitedLabel = invitedLabel;
        this.emailText = emailText;
    }

    /**
     * Written by the subclass setters and read when bindings run.
     */
    protected String email;
    /**
     * Boxed, so it can be null; how null is shown is left to the subclass.
     */
    protected Boolean isAlreadyInvited;

    public abstract void setEmail(String email);
    public String getEmail() {
        return email;
    }

    public abstract void setIsAlreadyInvited(Boolean isAlreadyInvited);
    public Boolean getIsAlreadyInvited() {
        return isAlreadyInvited;
    }

    public static ItemExternalSuggestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default component held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemExternalSuggestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_external_suggestion, root, attachToRoot, component);
    }
}
