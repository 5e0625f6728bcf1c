/*
 * Declares the typed views of a text message row layout that uses data binding, plus its two
 * variables: a message and a flag about the previous item. The getters only read the protected
 * fields; the setters are abstract, so storing a value and refreshing the views depend on the
 * implementing subclass. Instances come from inflate, which routes through ViewDataBinding with
 * the item_message_text_self layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;

public abstract class ItemMessageTextSelfBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * Read by getMd. It holds whatever the subclass's setMd stored and may be null.
   */
  protected MessageData md;

  /**
   * Boxed, so it can be null as well as true or false.
   */
  protected Boolean sameAsPrevious;

  protected ItemMessageTextSelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView statusIcon, MaterialTextView tvMessage,
      MaterialTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.statusIcon = statusIcon;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  public abstract void setMd(@Nullable MessageData md);

  @Nullable
  public MessageData getMd() {
    return md;
  }

  public abstract void setSameAsPrevious(@Nullable Boolean sameAsPrevious);

  @Nullable
  public Boolean getSameAsPrevious() {
    return sameAsPrevious;
  }

  @NonNull
  public static ItemMessageTextSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. Unlike the ViewBinding classes here,
    // attachToRoot is passed straight to the inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageTextSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_message_text_self, root, attachToRoot, component);
  }
}
