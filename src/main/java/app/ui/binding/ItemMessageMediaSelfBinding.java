/*
 * Abstract data-binding base for a self-sent media message item. It keeps eight views of
 * item_message_media_self as final fields plus two bindable values, sameAsPrevious and md.
 * Subclasses must implement the abstract setters, while the getters only read back the protected
 * fields. Both inflate overloads end in ViewDataBinding.inflateInternal with this layout id. The
 * short overload supplies DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;

public abstract class ItemMessageMediaSelfBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView timeTextView;

  @NonNull
  public final MaterialTextView senderTextView;

  @NonNull
  public final MaterialTextView messageTextView;

  /**
   * This is a boxed Boolean, so it stays null until set, and callers of getSameAsPrevious must
   * handle null as well as true and false.
   */
  @Bindable
  protected Boolean sameAsPrevious;

  /**
   * The MessageData shown by this item. It is null until a subclass setter stores one.
   */
  @Bindable
  protected MessageData md;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields it must track for this
   * layout.
   */
  protected ItemMessageMediaSelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView imageView, ImageView iconView,
      LinearLayout contentLayout, ProgressBar progressBar, MaterialTextView timeTextView,
      MaterialTextView senderTextView, MaterialTextView messageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.timeTextView = timeTextView;
    this.senderTextView = senderTextView;
    this.messageTextView = messageTextView;
  }

  /**
   * The setters are abstract, so the concrete binding decides how a new value reaches the views.
   * The getters never trigger binding.
   */
  public abstract void setSameAsPrevious(@Nullable Boolean sameAsPrevious);

  @Nullable
  public Boolean getSameAsPrevious() {
    return sameAsPrevious;
  }

  public abstract void setMd(@Nullable MessageData md);

  @Nullable
  public MessageData getMd() {
    return md;
  }

  @NonNull
  public static ItemMessageMediaSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload passes DataBindingUtil's default component, leaving the deprecated one with an
    // explicit component as the single path to inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageMediaSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated item is added to root. When it is false, root only
    // supplies layout parameters, if it is non-null.
    return ViewDataBinding.<ItemMessageMediaSelfBinding>inflateInternal(inflater, R.layout.item_message_media_self, root, attachToRoot, bindingComponent);
  }
}
