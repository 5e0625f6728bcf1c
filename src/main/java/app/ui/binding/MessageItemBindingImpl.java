/*
 * Binds a message item layout to two variables, sameAsPrevious and a MessageData. Setters mark
 * dirty bits 0x1 and 0x2 and request a rebind. executeBindings then sets the time view's
 * visibility and the root's top margin from sameAsPrevious. It also updates the avatar, progress
 * bar and four text views from the message, delegating most of that work to MessageBindings.
 * invalidateAll uses bit 0x4, which both update groups test for.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.mycrafty.mycrafty.R;

import chat.MessageBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MessageItemBindingImpl extends ItemMessageMediaBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids mapped here fill slots 7 to 9; slots 0 to 6 hold the tagged views whose tags the
        // constructor resets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_message_main, 7);
        sViewsWithIds.put(R.id.ll_message_top, 8);
        sViewsWithIds.put(R.id.iv_message_share, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @androidx.annotation.NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mAvatar;

    public MessageItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 10 is the size of the bindings array, one slot for each index used above and in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The avatar is held by this class rather than the parent binding and is cast to
        // SimpleDraweeView, so slot 3 must be that view type.
        this.mAvatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.mAvatar.setTag(null);
        this.loadingBar.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so changes made while this method runs mark
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean sameAsPrevious = this.sameAsPrevious;
        float messageTimeTopMargin = 0;
        java.lang.String messageFormattedBody = null;
        int messageTimeVisibility = 0;
        io.ixvovel.mycrafty.data.database.db.table.MessageData message = this.message;
        long timestamp = 0;
        boolean getSameAsPrevious = false;
        java.lang.String senderName = null;

        // safeUnbox turns a null sameAsPrevious into false, so an unset value shows the time view
        // and uses the space_general_medium margin.
        if ((dirtyFlags & 0x5L) != 0) {

                // read safeUnbox(sameAsPrevious)
                getSameAsPrevious = ViewDataBinding.safeUnbox(sameAsPrevious);
            if((dirtyFlags & 0x5L) != 0) {
                if(getSameAsPrevious) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // read sameAsPrevious ? View.GONE : View.VISIBLE
            messageTimeVisibility = ((getSameAsPrevious) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read sameAsPrevious ? @dimen/stroke_general_small : @dimen/space_general_medium
            messageTimeTopMargin = ((getSameAsPrevious) ? (mRootLayout.getResources().getDimension(R.dimen.stroke_general_small)) : (mRootLayout.getResources().getDimension(R.dimen.space_general_medium)));
        }
        // With a null message every derived value keeps its default: body and sender name null,
        // timestamp 0. Those defaults are still pushed to the views below.
        if ((dirtyFlags & 0x6L) != 0) {



                if (message != null) {
                    // read message.getName()
                    messageFormattedBody = message.getName();
                    // read message.getSenderName()
                    senderName = message.getSenderName();
                    // read message.getTimestamp()
                    timestamp = message.getTimestamp();
                }


                // read message.Name.trim()
                if (messageFormattedBody != null) {
                    // Only the body taken from getName is trimmed, so a name of "  hi " is shown
                    // as "hi"; the sender name is shown as returned.
                    messageFormattedBody = messageFormattedBody.trim();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // getDimension returns pixels as a float, and that value goes to
            // MessageBindings.setTopMargin. Example: sameAsPrevious true gives the
            // stroke_general_small size and hides timeText.
            MessageBindings.setTopMargin(this.mRootLayout, messageTimeTopMargin);
            this.timeText.setVisibility(messageTimeVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The message object itself, which may be null here, is handed to each MessageBindings
            // helper; statusText's helper receives only the timestamp.
            MessageBindings.bindFileIcon(this.mAvatar, message);
            MessageBindings.bindTransferProgress(this.loadingBar, message);
            MessageBindings.bindFileInfo(this.titleText, message);
            TextViewBindingAdapter.setText(this.bodyText, messageFormattedBody);
            TextViewBindingAdapter.setText(this.timeText, senderName);
            MessageBindings.bindMessageTime(this.statusText, timestamp);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Stores the value, marks bit 0x1 and notifies property id 39, the same id setVariable accepts
     * for it.
     */
    @Override
    public void setSameAsPrevious(java.lang.Boolean SameAsPrevious) {
        this.sameAsPrevious = SameAsPrevious;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * setMd is the setter for the message variable; id 29 in setVariable routes here.
     */
    @Override
    public void setMd(io.ixvovel.mycrafty.data.database.db.table.MessageData Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with 0x4, which is in both masks 0x5 and 0x6, so the next pass
            // refreshes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // A null value is accepted for either id, since both casts are to reference types; ids other
    // than 39 and 29 return false.
    if (39 == variableId) {
      setSameAsPrevious((java.lang.Boolean) variable);
    } else if (29 == variableId) {
      setMd((io.ixvovel.mycrafty.data.database.db.table.MessageData) variable);
    } else {
      return false;
    }
    return true;
  }
}
