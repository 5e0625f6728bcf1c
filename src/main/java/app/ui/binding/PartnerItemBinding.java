/*
 * Declares the views and the variables of the item_partner data-binding layout, leaving the
 * variable setters abstract for a concrete binding. The inflate overloads inflate that layout
 * through ViewDataBinding and cast the result to this type. The getters only read the protected
 * fields; nothing here assigns them, so they stay null, or 0 for the card color, unless a subclass
 * sets them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.external.ExChatIcon;
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization;
import io.ixvovel.mycrafty.ui.home.partners.PartnersViewModel;

/**
 * Views are assigned once in the constructor and exposed as final fields, while the variables sit
 * in mutable protected fields.
 */
public abstract class PartnerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivChatIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvDescription;

  /**
   * Boolean variables are boxed, so each can be null as well as true or false.
   */
  protected Boolean mIsAddMode;

  protected Boolean mIsAddingToPartners;

  protected ExChatIcon mIcon;

  protected Boolean mHasNewMessage;

  protected PartnersViewModel mPartnerVM;

  /**
   * A primitive int, so it starts at 0 and has no null state.
   */
  protected int mCardBackgroundColor;

  protected ExChatOrganization mOrganization;

  protected PartnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, ImageView ivChatIcon, LinearLayout llContainer, MaterialTextView tvName,
      MaterialTextView tvDescription) {
    // _localFieldCount sizes the superclass's tracking of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.ivChatIcon = ivChatIcon;
    this.llContainer = llContainer;
    this.tvName = tvName;
    this.tvDescription = tvDescription;
  }

  /**
   * Each variable pairs an abstract setter with a concrete getter that returns the matching field.
   */
  public abstract void setIsAddMode(@Nullable Boolean isAddMode);

  @Nullable
  public Boolean getIsAddMode() {
    return mIsAddMode;
  }

  public abstract void setIsAddingToPartners(@Nullable Boolean isAddingToPartners);

  @Nullable
  public Boolean getIsAddingToPartners() {
    return mIsAddingToPartners;
  }

  public abstract void setIcon(@Nullable ExChatIcon icon);

  @Nullable
  public ExChatIcon getIcon() {
    return mIcon;
  }

  public abstract void setHasNewMessage(@Nullable Boolean hasNewMessage);

  @Nullable
  public Boolean getHasNewMessage() {
    return mHasNewMessage;
  }

  public abstract void setPartnerVM(@Nullable PartnersViewModel partnerVM);

  @Nullable
  public PartnersViewModel getPartnerVM() {
    return mPartnerVM;
  }

  public abstract void setCardBackgroundColor(int cardBackgroundColor);

  public int getCardBackgroundColor() {
    return mCardBackgroundColor;
  }

  public abstract void setOrganization(@Nullable ExChatOrganization organization);

  @Nullable
  public ExChatOrganization getOrganization() {
    return mOrganization;
  }

  @NonNull
  public static PartnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates item_partner and returns the binding created for it; the cast fails
    // with ClassCastException if that binding is not a PartnerItemBinding.
    return (PartnerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_partner, root, attachToRoot, _bindingComponent);
  }
}
