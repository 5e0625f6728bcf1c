/*
 * Declares the data-binding contract for a channel list item: six view references fixed at
 * construction, plus seven bindable variables. Their setters are abstract and implemented in a
 * subclass that writes the protected fields. Each getter only reads its field, so it returns what
 * the last setter stored, or null (0 for statusTint) before any set. The inflate overloads create
 * instances by inflating item_channel through the data-binding runtime.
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

import io.ixvovel.mycrafty.data.model.external.ExChatChannel;
import io.ixvovel.mycrafty.data.model.external.ExChatIcon;
import io.ixvovel.mycrafty.ui.organization.OrganizationViewModel;

public abstract class ChannelItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView locationText;

  @NonNull
  public final MaterialTextView statusText;

  /**
   * Backing fields for the bindable variables; each is written by the subclass's setter and read
   * back by the matching getter below.
   */
  protected ExChatChannel channel;

  protected String directUserStatus;

  protected Boolean hasNewMessage;

  protected ExChatIcon icon;

  protected String location;

  protected OrganizationViewModel organizationViewModel;

  protected int statusTint;

  /**
   * Protected: a subclass passes the views it found after inflation. The first three arguments go
   * straight to ViewDataBinding, which uses the local field count for observable tracking.
   */
  protected ChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView statusImage, LinearLayout contentLayout,
      MaterialTextView nameText, MaterialTextView locationText, MaterialTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.statusImage = statusImage;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.locationText = locationText;
    this.statusText = statusText;
  }

  public abstract void setChannel(@Nullable ExChatChannel channel);

  @Nullable
  public ExChatChannel getChannel() {
    return channel;
  }

  public abstract void setDirectUserStatus(@Nullable String directUserStatus);

  @Nullable
  public String getDirectUserStatus() {
    return directUserStatus;
  }

  public abstract void setHasNewMessage(@Nullable Boolean hasNewMessage);

  @Nullable
  public Boolean getHasNewMessage() {
    return hasNewMessage;
  }

  public abstract void setIcon(@Nullable ExChatIcon icon);

  @Nullable
  public ExChatIcon getIcon() {
    return icon;
  }

  public abstract void setLocation(@Nullable String location);

  @Nullable
  public String getLocation() {
    return location;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Delegates with the process-wide default binding component, which
    // DataBindingUtil.setDefaultComponent may have set and which may be null.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates item_channel and attaches it to root when attachToParent is true.
    // It always returns the binding, never the parent.
    return ViewDataBinding.<ChannelItemBinding>inflateInternal(inflater, R.layout.item_channel, root, attachToParent, component);
  }

  public abstract void setOrganizationViewModel(@Nullable OrganizationViewModel organizationViewModel);

  @Nullable
  public OrganizationViewModel getOrganizationViewModel() {
    return organizationViewModel;
  }

  public abstract void setStatusTint(int statusTint);

  /**
   * Returns 0 until setStatusTint is called, because a primitive field has no null state.
   */
  public int getStatusTint() {
    return statusTint;
  }
}
