/*
 * Abstract data-binding holder for a participant row with an avatar and name, role and status
 * texts. It declares no bindable variables. The inflate overloads build it from item_participant
 * through the data-binding runtime, which returns a concrete subclass instance.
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

public abstract class ParticipantItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView roleText;

  @NonNull
  public final MaterialTextView statusText;

  protected ParticipantItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, MaterialTextView nameText, MaterialTextView roleText,
      MaterialTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
    this.roleText = roleText;
    this.statusText = statusText;
  }

  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Uses the process-wide default binding component, which may be null when none was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates item_participant, attaches it to root only when attachToParent is
    // true, and returns the binding rather than the parent.
    return ViewDataBinding.<ParticipantItemBinding>inflateInternal(inflater, R.layout.item_participant, root, attachToParent, component);
  }
}
