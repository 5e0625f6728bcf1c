/*
 * Declares the abstract data-binding class for a media message list item. It has typed views for
 * the content, image, footer, loading bar and four texts, plus two bindable variables: the message
 * and whether it matches the previous one. The getters read the protected fields directly while
 * the setters are abstract, so a concrete subclass decides how assigning a value updates the
 * views. inflate goes through ViewDataBinding.inflateInternal with R.layout.item_message_media.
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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;

public abstract class ItemMessageMediaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView bodyText;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialTextView statusText;

  /**
   * Read through getMd rather than a getter named after the field. Both variables stay null until
   * their setters run.
   */
  @Bindable
  protected MessageData message;

  @Bindable
  protected Boolean sameAsPrevious;

  protected ItemMessageMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ImageView mediaImage, LinearLayout footerLayout,
      ProgressBar loadingBar, MaterialTextView titleText, MaterialTextView bodyText,
      MaterialTextView timeText, MaterialTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.mediaImage = mediaImage;
    this.footerLayout = footerLayout;
    this.loadingBar = loadingBar;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  public abstract void setMd(@Nullable MessageData md);

  @Nullable
  public MessageData getMd() {
    return message;
  }

  public abstract void setSameAsPrevious(@Nullable Boolean sameAsPrevious);

  @Nullable
  public Boolean getSameAsPrevious() {
    return sameAsPrevious;
  }

  @NonNull
  public static ItemMessageMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type. The overload that takes a component is marked deprecated.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_message_media, root, attachToRoot, component);
  }
}
