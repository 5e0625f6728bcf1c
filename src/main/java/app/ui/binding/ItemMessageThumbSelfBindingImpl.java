/*
 * Fills a message row from three variables: a MessageData, a MessageListViewModel and a
 * sameAsPrevious flag. Each setter stores its value, sets its own dirty bit and schedules a
 * rebind. executeBindings() then updates only the views whose masks intersect the pending bits.
 * sameAsPrevious alone picks the top margin, and md supplies the state icon, transfer progress,
 * the two texts and the time. The thumbnail needs both md and the view model. No observable fields
 * are registered, so the row changes only when a variable is set again or invalidateAll() runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;
import app.ui.chat.MessageListViewModel;
import chat.MessageBindings;

/**
 * dirtyFlags bits: 0x1 sameAsPrevious, 0x2 messageListViewModel, 0x4 md, 0x8 set by invalidateAll(). 0x8 falls
 * inside every mask in executeBindings(), so it forces a full pass.
 */
public class ItemMessageThumbSelfBindingImpl extends MessageThumbSelfBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 8 is resolved by id; slots 0 to 7 are located through their binding tags.
        sViewsWithIds.put(R.id.iv_message_share, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout6;
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces that with 0x8 before
     * any pass.
     */
    private long dirtyFlags = -1L;

    public ItemMessageThumbSelfBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemMessageThumbSelfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observable local fields, which matches onFieldChange() always
        // returning false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (SimpleDraweeView) bindings[3]
                , (ProgressBar) bindings[4]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[7]
                , (MaterialTextView) bindings[5]
        );
        this.rootLayout.setTag(null);
        this.rightImage.setTag(null);
        this.thumbnail.setTag(null);
        this.rootLayout6 = (ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.progressBar.setTag(null);
        this.timeTextView.setTag(null);
        this.nameTextView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Queues a first full pass, so every view is filled even before any variable is set, using
        // a null md and a false sameAsPrevious.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSameAsPrevious(@Nullable Boolean sameAsPrevious) {
        // Each setter writes its field before setting its bit, then notifies with the id that
        // setVariable() maps back to it, here 39.
        this.sameAsPrevious = sameAsPrevious;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setMessageListViewModel(@Nullable MessageListViewModel messageListViewModel) {
        this.messageListViewModel = messageListViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setMd(@Nullable MessageData md) {
        this.md = md;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean sameAsPrevious = this.sameAsPrevious;
        MessageListViewModel messageListViewModel = this.messageListViewModel;
        MessageData md = this.md;
        float rootLayoutResourcesDimensionRootLayoutResourcesSpaceGeneralMediumResourcesFloat0 = 0.0f;
        long mdTimestampLong = 0;
        boolean sameAsPreviousJavaLangObjectNullBooleanFALSEsameAsPreviousSameAsPrevious = false;
        java.lang.String mdNameString = null;
        java.lang.String mdNameStringTrim = null;
        java.lang.String mdExtensionString = null;

        if ((dirtyFlags & 0x9L) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset flag gives the medium
            // spacing. For example, sameAsPrevious TRUE with bit 0x1 pending yields the
            // stroke_general_small dimension, which setTopMargin applies further down.
            sameAsPreviousJavaLangObjectNullBooleanFALSEsameAsPreviousSameAsPrevious = ViewDataBinding.safeUnbox(sameAsPrevious);
            if ((dirtyFlags & 0x9L) != 0) {
                if (sameAsPreviousJavaLangObjectNullBooleanFALSEsameAsPreviousSameAsPrevious) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            // sameAsPrevious ? @dimen/stroke_general_small : @dimen/space_general_medium
            rootLayoutResourcesDimensionRootLayoutResourcesSpaceGeneralMediumResourcesFloat0 = sameAsPreviousJavaLangObjectNullBooleanFALSEsameAsPreviousSameAsPrevious ? rootLayout.getResources().getDimension(R.dimen.stroke_general_small) : rootLayout.getResources().getDimension(R.dimen.space_general_medium);

        }

        if ((dirtyFlags & 0xeL) != 0) {

            // md is read only on an md change or a full pass. When just the view model changed
            // (bit 0x2 alone), these locals stay null and 0, but they are also not used, because
            // the 0xc block below is skipped.
            if ((dirtyFlags & 0xcL) != 0) {
                // A null md leaves name and extension null and the timestamp 0, and the block
                // below passes these on to the views as they are.
                if (md != null) {
                    mdNameString = md.getName();
                    mdTimestampLong = md.getTimestamp();
                    mdExtensionString = md.getExtension();
                }
                if (mdNameString != null) {
                    // Only the name is trimmed; a stored name of "  plan.pdf " shows as
                    // "plan.pdf", while the extension is shown exactly as stored.
                    mdNameStringTrim = mdNameString.trim();
                }
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            MessageBindings.setTopMargin(this.rootLayout, rootLayoutResourcesDimensionRootLayoutResourcesSpaceGeneralMediumResourcesFloat0);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            MessageBindings.bindMessageStateIcon(this.rightImage, md);
            MessageBindings.bindTransferProgress(this.progressBar, md);
            // The extension string goes to timeTextView and the trimmed name to nameTextView,
            // while textView receives the timestamp through bindMessageTime.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextView, mdExtensionString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, mdNameStringTrim);
            MessageBindings.bindMessageTime(this.textView, mdTimestampLong);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // The thumbnail reloads on an md change, a view model change or a full pass, since
            // loadFilePreview takes both values.
            MessageBindings.loadFilePreview(this.thumbnail, md, messageListViewModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Ids 39, 31 and 29 match the notifyPropertyChanged ids of the three setters; an unknown id
    // returns false and changes nothing.
    if (39 == variableId) {
      setSameAsPrevious((Boolean) variable);
    } else if (31 == variableId) {
      setMessageListViewModel((MessageListViewModel) variable);
    } else if (29 == variableId) {
      setMd((MessageData) variable);
    } else {
      return false;
    }
    return true;
  }
}
