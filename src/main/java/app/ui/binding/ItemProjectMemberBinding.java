/*
 * Abstract data-binding base for a project member row. It exposes the root ConstraintLayout, an
 * avatar image and text views for name, role, phone, email and status. Three bindable variables,
 * the member contact, an admin flag and a pending-header flag, are stored here, and their setters
 * are left to a subclass that schedules the view updates. inflate creates the layout through
 * ViewDataBinding, with the default binding component unless one is supplied.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Contact;

public abstract class ItemProjectMemberBinding extends ViewDataBinding {

    /**
     * The root is exposed as a field in addition to getRoot from ViewDataBinding.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView avatarImage;
    public final MaterialTextView nameText;
    public final MaterialTextView roleText;
    public final MaterialTextView phoneText;
    public final MaterialTextView emailText;
    public final MaterialTextView statusText;

    protected ItemProjectMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView avatarImage, MaterialTextView nameText, MaterialTextView roleText, MaterialTextView phoneText, MaterialTextView emailText, MaterialTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.roleText = roleText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.statusText = statusText;
    }

    /**
     * The two flags are boxed Booleans, so they can be null, and the getters return null until
     * set.
     */
    protected Boolean isAdmin;
    protected Contact member;
    protected Boolean showPendingHeader;

    public abstract void setIsAdmin(Boolean isAdmin);
    public Boolean getIsAdmin() {
        return isAdmin;
    }

    public abstract void setMember(Contact member);
    public Contact getMember() {
        return member;
    }

    public abstract void setShowPendingHeader(Boolean showPendingHeader);
    public Boolean getShowPendingHeader() {
        return showPendingHeader;
    }

    public static ItemProjectMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProjectMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot is passed through, so when it is true the inflater adds the view to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_project_member, root, attachToRoot, component);
    }
}
