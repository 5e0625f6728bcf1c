/*
 * Declares the typed view fields and bound variables for a message thumbnail row: a thumbnail, an
 * avatar, a progress bar and four text views inside a ConstraintLayout. The setters are abstract,
 * so a concrete subclass decides how message data, the list view model and the sameAsPrevious flag
 * reach the views. The getters simply return the protected fields. The inflate overloads build the
 * row from R.layout.item_message_thumb through ViewDataBinding.inflateInternal, and the
 * three-argument form uses the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;
import app.ui.chat.MessageListViewModel;

public abstract class MessageThumbBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView thumbImage;
    public final SimpleDraweeView avatarImage;
    public final ProgressBar progressBar;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView dateText;
    public final MaterialTextView countText;

    // modifiable variables
    protected MessageData md;
    protected MessageListViewModel messageListViewModel;
    protected Boolean sameAsPrevious;

    protected MessageThumbBinding(Object bindingComponent,
                                  View rootView,
                                  int localFieldCount,
                                  ConstraintLayout rootLayout,
                                  ImageView thumbImage,
                                  SimpleDraweeView avatarImage,
                                  ProgressBar progressBar,
                                  MaterialTextView titleText,
                                  MaterialTextView subtitleText,
                                  MaterialTextView dateText,
                                  MaterialTextView countText) {
        // localFieldCount is forwarded to ViewDataBinding, which sizes its field-observer slots
        // from it; the view fields are assigned only after super() returns.
        super(bindingComponent, rootView, localFieldCount);
        this.rootLayout = rootLayout;
        this.thumbImage = thumbImage;
        this.avatarImage = avatarImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
    }

    // variable getters
    public MessageData getMd() {
        return md;
    }
    public MessageListViewModel getMessageListViewModel() {
        return messageListViewModel;
    }
    public Boolean getSameAsPrevious() {
        return sameAsPrevious;
    }

    // variable setters
    public abstract void setMd(@Nullable MessageData md);
    public abstract void setMessageListViewModel(@Nullable MessageListViewModel messageListViewModel);
    public abstract void setSameAsPrevious(@Nullable Boolean sameAsPrevious);

    @NonNull
    public static MessageThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil, which is null unless one
        // has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives the specific DataBindingComponent to be used for binding.
     */
    @Deprecated
    @NonNull
    public static MessageThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the data binding mapper maps item_message_thumb to a subclass of
        // this type; otherwise it throws ClassCastException. Passing attachToRoot true adds the
        // inflated row to root.
        return (MessageThumbBinding)inflateInternal(inflater, R.layout.item_message_thumb, root, attachToRoot, component);
    }
}
