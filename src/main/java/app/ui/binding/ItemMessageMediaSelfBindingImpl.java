/*
 * Implements data binding for the media message row. The constructor maps the layout's views into
 * a ten-slot array, passes eight of them to the superclass and keeps the root and the file image
 * itself. The two variables, sameAsPrevious and md, are set through their setters or through
 * setVariable, and each set records a dirty bit and requests a rebind. executeBindings then takes
 * and clears those bits and updates only the views whose inputs changed: the container's top
 * margin from sameAsPrevious, and the icons, progress, texts and sender name from md.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.mycrafty.mycrafty.R;

public class ItemMessageMediaSelfBindingImpl extends ItemMessageMediaSelfBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id get fixed slots: the two puts below place the top layout at index 8
        // and the share icon at index 9, which the constructor reads as bindings[8] and
        // bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_message_top, 8);
        sViewsWithIds.put(R.id.iv_message_share, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final com.facebook.drawee.view.SimpleDraweeView fileImage;

    public ItemMessageMediaSelfBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array has ten entries, slots 0 to 9, matching every index the constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemMessageMediaSelfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        // Clears the tag that mapBindings used to locate each view, freeing the view's tag.
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fileImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.fileImage.setTag(null);
        this.progressBar.setTag(null);
        this.timeTextView.setTag(null);
        this.senderTextView.setTag(null);
        this.messageTextView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Sets only the invalidate-all bit, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock, so a setter that runs during the
        // view updates triggers a new pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so a single pass works from one consistent
        // snapshot.
        java.lang.Boolean sameAsPrevious = this.sameAsPrevious;
        float message_margin_top = 0f;
        java.lang.String m_sender = null;
        io.ixvovel.mycrafty.data.database.db.table.MessageData md = this.md;
        long md_timestamp = 0L;

        // Mask 0x6 means md or invalidate-all changed; with md null the sender stays null and the
        // timestamp stays 0.
        if ((dirtyFlags & 0x6L) != 0) {
                        if(md != null) {
                            // read md.name
                            m_sender = md.getName();
                            // read md.timestamp
                            md_timestamp = md.getTimestamp();
                        }
                    // read md.name.trim()
                    if (m_sender != null) {
                        m_sender = m_sender.trim();
                    }
        }
        // Mask 0x5 means sameAsPrevious or invalidate-all changed.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null sameAsPrevious unboxes to false and so gets the medium-space margin.
                boolean sameAsPreviousUnboxed = ViewDataBinding.safeUnbox(sameAsPrevious);

            if((dirtyFlags & 0x5L) != 0) {
                // True selects the small stroke dimension as the top margin and false the medium
                // space; bits 0x10 and 0x8 mark which branch was taken.
                if(sameAsPreviousUnboxed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read sameAsPrevious ? @dimen/stroke_general_small : @dimen/space_general_medium
                if (sameAsPreviousUnboxed) {
                    message_margin_top = container.getResources().getDimension(R.dimen.stroke_general_small);
                } else {
                    message_margin_top = container.getResources().getDimension(R.dimen.space_general_medium);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The margin is reapplied only when sameAsPrevious changed or everything was
            // invalidated, so setting md alone leaves it alone.
            chat.MessageBindings.setTopMargin(this.container, message_margin_top);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each helper receives the whole md, which may be null, and decides the view's content
            // itself.
            chat.MessageBindings.bindMessageStateIcon(this.iconView, md);
            chat.MessageBindings.bindFileIcon(this.fileImage, md);
            chat.MessageBindings.bindTransferProgress(this.progressBar, md);
            chat.MessageBindings.bindFileInfo(this.timeTextView, md);
            // Shows the trimmed name, so " Sender " is displayed as "Sender".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.senderTextView, m_sender);
            chat.MessageBindings.bindMessageTime(this.messageTextView, md_timestamp);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Any remaining bit, including invalidate-all, means the views are out of date.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFiledId, Object variable, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public void setSameAsPrevious(@androidx.annotation.Nullable java.lang.Boolean Variable) {
        this.sameAsPrevious = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under property id 39, the same id that setVariable routes to this
        // setter.
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setMd(@androidx.annotation.Nullable io.ixvovel.mycrafty.data.database.db.table.MessageData Variable) {
        this.md = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sameAsPrevious
        flag 1 (0x2L): md
        flag 2 (0x4L): invalidate all
    */

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returns true only for ids 39 and 29; any other id is rejected with false and changes
    // nothing.
    if (39 == variableId) {
      setSameAsPrevious((java.lang.Boolean) variable);
    } else if (29 == variableId) {
      // Throws ClassCastException if the value passed for id 29 is not a MessageData.
      setMd((io.ixvovel.mycrafty.data.database.db.table.MessageData) variable);
    } else {
      return false;
    }
    return true;
  }
}
