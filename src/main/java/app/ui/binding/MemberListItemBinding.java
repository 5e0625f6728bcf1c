/*
 * Abstract data-binding base for a member list row layout. It holds six views as public final
 * fields and three variables with plain getters, while a subclass supplies the setters that store
 * values and drive rebinding. Both inflate overloads go through ViewDataBinding.inflateInternal,
 * and the shorter one passes DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Contact;

public abstract class MemberListItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Boxed, so unlike isCompanyOwner it can be null; isCompanyOwner starts as false.
     */
    protected Boolean hasNewInvitation;
    protected boolean isCompanyOwner;
    protected Contact member;

    /**
     * Views arrive already looked up by the subclass; _localFieldCount is passed unchanged to the
     * base.
     */
    protected MemberListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, TextView titleText, TextView subtitleText, TextView detailText,
            ConstraintLayout itemLayout, MaterialButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.itemLayout = itemLayout;
        this.actionButton = actionButton;
    }

    @NonNull
    public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // The cast relies on inflateInternal returning the binding generated for
        // fragment_company_employees_member_list_item; attachToParent is passed through rather
        // than handled here.
        return (MemberListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_company_employees_member_list_item, parent, attachToParent, component);
    }

    /**
     * Getters only return the stored fields; reading them triggers no rebind.
     */
    public Boolean getHasNewInvitation() {
        return hasNewInvitation;
    }

    public boolean getIsCompanyOwner() {
        return isCompanyOwner;
    }

    public Contact getMember() {
        return member;
    }

    public abstract void setHasNewInvitation(@Nullable Boolean makeAdministrator);

    public abstract void setIsCompanyOwner(boolean makeAdministrator);

    public abstract void setMember(@Nullable Contact makeAdministrator);
}
