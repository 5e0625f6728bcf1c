/*
 * Binds a message list item to a MessageData, a MessageListViewModel and a sameAsPrevious flag.
 * None of these is observed, so updates arrive only through the setters. Each setter sets its bit
 * (0x1 sameAsPrevious, 0x2 view model, 0x4 message) and requests a rebind, and 0x8 marks a full
 * refresh. executeBindings updates title visibility and top margin under mask 0x9, the file
 * preview under 0xe, and the texts, progress and time under 0xc.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import app.ui.chat.MessageListViewModel;
import chat.MessageBindings;
import io.ixvovel.mycrafty.data.database.db.table.MessageData;

public class ItemMessageThumbBindingImpl extends MessageThumbBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_message_main, 7);
        sViewsWithIds.put(R.id.iv_message_share, 8);
    }

    private final ConstraintLayout root;

    public ItemMessageThumbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMessageThumbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields no LiveData or observable is registered, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[8]
            , (SimpleDraweeView) bindings[3]
            , (ProgressBar) bindings[4]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[5]
        );
        this.avatarImage.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar.setTag(null);
        this.countText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x8, so the first executeBindings runs every block even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void setMd(MessageData md) {
        this.md = md;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setMessageListViewModel(MessageListViewModel messageListViewModel) {
        this.messageListViewModel = messageListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setSameAsPrevious(Boolean sameAsPrevious) {
        this.sameAsPrevious = sameAsPrevious;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0L;
        }
        Boolean sameAsPrevious = this.sameAsPrevious;
        int sameAsPreviousViewGONEViewVISIBLE = 0;
        MessageListViewModel messageListViewModel = this.messageListViewModel;
        float sameAsPreviousTopMargin = 0.0f;
        MessageData md = this.md;
        String mdGetSenderName = null;
        boolean sameAsPrevious2 = false;
        String mdGetNameTrim = null;
        String mdGetExtension = null;
        String mdGetName = null;
        long mdGetTimestamp = 0;

        // Example: true hides titleText with GONE and uses stroke_general_small as the top margin.
        // False or null shows it and uses space_general_medium.
        if ((dirtyFlags & 0x9L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(sameAsPrevious)
                sameAsPrevious2 = safeUnbox(sameAsPrevious);
                if((dirtyFlags & 0x9L) != 0) {
                    if(sameAsPrevious2) {
                            dirtyFlags |= 0x20L | 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L | 0x40L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(sameAsPrevious) ? View.GONE : View.VISIBLE
                    sameAsPreviousViewGONEViewVISIBLE = sameAsPrevious2 ? View.GONE : View.VISIBLE;
                    // getDimension returns the resource value in pixels. It is read from the root
                    // view's resources on every pass that has bit 0x1 or 0x8 set.
                    sameAsPreviousTopMargin = sameAsPrevious2
                        ? root.getResources().getDimension(R.dimen.stroke_general_small) 
                        : root.getResources().getDimension(R.dimen.space_general_medium);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // This mask, 0xc, sits inside 0xe. When only the view model changed (0x2), no field of
            // md is read.
            if ((dirtyFlags & 0xcL) != 0) {

                    // With md null, the sender, name and extension stay null and the timestamp
                    // stays 0. These defaults are still bound below.
                    if (md != null) {
                        // read md.senderName
                        mdGetSenderName = md.getSenderName();
                    }

                    if (md != null) {
                        // read md.timestamp
                        mdGetTimestamp = md.getTimestamp();
                    }

                    if (md != null) {
                        // read md.name
                        mdGetName = md.getName();
                    }
                    if (md != null) {
                        // read md.extension
                        mdGetExtension = md.getExtension();
                    }

                    // Only the name is trimmed; a null name reaches subtitleText as null.
                    if (mdGetName != null) {
                        // read md.name.trim()
                        mdGetNameTrim = mdGetName.trim();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs when md, the view model or everything changes, and passes md even when it is
            // null.
            MessageBindings.loadFilePreview(this.avatarImage, md, messageListViewModel);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            MessageBindings.setTopMargin(this.root, sameAsPreviousTopMargin);
            // titleText gets its visibility here but its text in the 0xc block, so each depends on
            // different bits. A change to md alone leaves its visibility unchanged.
            this.titleText.setVisibility(sameAsPreviousViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            MessageBindings.bindTransferProgress(this.progressBar, md);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, mdGetExtension);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, mdGetNameTrim);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mdGetSenderName);
            // The raw timestamp goes directly to bindMessageTime, and it is 0 when md is null.
            MessageBindings.bindMessageTime(this.dateText, mdGetTimestamp);
        }
    }

    // bit set of bindings that still have to be re-evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    if (29 == variableId) {
      setMd((MessageData) variable);
    } else if (31 == variableId) {
      setMessageListViewModel((MessageListViewModel) variable);
    } else if (39 == variableId) {
      setSameAsPrevious((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }
}
