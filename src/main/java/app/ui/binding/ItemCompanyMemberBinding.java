/*
 * Declares the data-binding base for one company member list item: nine typed views from the item
 * layout and a nullable Contact variable. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the item_company_member layout, which creates the concrete
 * subclass. That subclass must implement setMember. getMember only returns what was last stored in
 * mMember, so the two have to be kept in step by the implementation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Contact;

public abstract class ItemCompanyMemberBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView roleText;

  @NonNull
  public final MaterialTextView emailText;

  /**
   * Backing field for getMember. It stays null until a subclass writes it, and null is also a
   * legal value.
   */
  protected Contact mMember;

  /**
   * Receives views that were already resolved from the layout. _bindingComponent and
   * _localFieldCount are passed unchanged to ViewDataBinding.
   */
  protected ItemCompanyMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
      RelativeLayout container, ConstraintLayout itemLayout, ImageView avatarImage,
      MaterialTextView nameText, MaterialTextView roleText, MaterialTextView emailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.container = container;
    this.itemLayout = itemLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.roleText = roleText;
    this.emailText = emailText;
  }

  /**
   * The Contact parameter may be null, so implementations must handle clearing the item as well as
   * filling it.
   */
  public abstract void setMember(@Nullable Contact member);

  @Nullable
  public Contact getMember() {
    return mMember;
  }

  @NonNull
  public static ItemCompanyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component set through DataBindingUtil. This may be null if none was
    // configured.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCompanyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view bindings, attaching to the parent is left to inflateInternal through the
    // attachToParent flag rather than done by hand.
    return ViewDataBinding.<ItemCompanyMemberBinding>inflateInternal(inflater, R.layout.item_company_member, parent, attachToParent, component);
  }

}
