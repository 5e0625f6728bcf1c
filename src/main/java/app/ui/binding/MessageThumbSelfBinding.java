/*
 * Abstract data-binding holder for the item_message_thumb_self layout, a chat message row with a
 * drawee thumbnail, two side images, a progress bar, and name, time and text views. It stores
 * three variables, sameAsPrevious, the message list view model and the message data md, each with
 * a getter that returns the field and an abstract setter a concrete subclass implements. The
 * static inflate methods inflate the layout through the data binding library and return that
 * subclass.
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

import app.ui.chat.MessageListViewModel;
import io.ixvovel.mycrafty.data.database.db.table.MessageData;

public abstract class MessageThumbSelfBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SimpleDraweeView thumbnail;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialTextView timeTextView;

    @NonNull
    public final MaterialTextView nameTextView;

    @NonNull
    public final MaterialTextView textView;



    // sameAsPrevious
    protected Boolean sameAsPrevious;
    public Boolean getSameAsPrevious() { return this.sameAsPrevious; }
    /**
     * The getter only returns the stored field, so an implementation must write sameAsPrevious for
     * it to report the new value; the same holds for the other two variables.
     */
    public abstract void setSameAsPrevious(@Nullable Boolean sameAsPrevious);


    // messageListViewModel
    protected MessageListViewModel messageListViewModel;
    public MessageListViewModel getMessageListViewModel() { return this.messageListViewModel; }
    public abstract void setMessageListViewModel(@Nullable MessageListViewModel messageListViewModel);


    // md
    protected MessageData md;

    public MessageData getMd() { return this.md; }
    public abstract void setMd(@Nullable MessageData md);

    /**
     * Parameter order differs from the field declaration order, with rootLayout first, so a
     * subclass must pass its views in this order.
     */
    protected MessageThumbSelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout,
            ImageView leftImage, ImageView rightImage,
            SimpleDraweeView thumbnail,
            ProgressBar progressBar,
            MaterialTextView timeTextView, MaterialTextView nameTextView, MaterialTextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
        this.timeTextView = timeTextView;
        this.nameTextView = nameTextView;
        this.textView = textView;
    }

    @NonNull
    public static MessageThumbSelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Delegates with DataBindingUtil's default component, so both overloads build the binding
        // the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageThumbSelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // The cast holds because the binding the library builds for item_message_thumb_self
        // extends this class.
        return (MessageThumbSelfBinding) inflateInternal(
                inflater, R.layout.item_message_thumb_self, root, attachToRoot,
                component);
    }


}
