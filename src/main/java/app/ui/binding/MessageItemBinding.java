/*
 * Binds one chat message row from two variables. sameAsPrevious sets the visibility of timeText
 * and the top margin of the root, while md supplies the text, sender name and timestamp. The
 * setters set bits 0x1 and 0x2 and invalidateAll sets 0x4. executeBindings uses mask 0x5 for the
 * layout part and 0x6 for the content part, so each group updates only when its own variable
 * changed or everything was invalidated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

public class MessageItemBinding extends app.ui.binding.MessageTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ConstraintLayout is found by its id rather than a binding tag and lands at index 4
        // of the bindings array.
        sViewsWithIds.put(R.id.cl_message_main, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout5;
    // runtime flag for identifying dirty expressions
    private long mDirtyFlags = -1L;

    public MessageItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 to 3 the text views, 4 the ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base gets index 4, then 2, 1 and 3; which base field each one fills is fixed by the
        // base constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // Only the views with bound expressions get their tags cleared; the ConstraintLayout found
        // by id is left untouched.
        this.contentText.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout5 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and falls inside both masks used by
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setSameAsPrevious(@Nullable java.lang.Boolean sameAsPrevious) {
        this.sameAsPrevious = sameAsPrevious;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setMd(@Nullable io.ixvovel.mycrafty.data.database.db.table.MessageData md) {
        this.md = md;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock so later setter calls start a new set of bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean sameAsPrevious = this.sameAsPrevious;
        java.lang.String timeTextSender = null;
        float rootLayout5TopMarginStrokeGeneralSmall = 0f;
        int timeTextVISIBLEGONE = 0;
        long timeLongTimeMd = 0;
        io.ixvovel.mycrafty.data.database.db.table.MessageData md = this.md;
        java.lang.String contentTextText = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // read sameAsPrevious
                boolean sameAsPreviousJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(sameAsPrevious);

                if((dirtyFlags & 0x5L) != 0) {
                    if(sameAsPreviousJavaLangBooleanFalse) {
                            // Bits 0x8 to 0x40 only mark the chosen branch in this local copy.
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read sameAsPrevious ? View.GONE : View.VISIBLE
                    timeTextVISIBLEGONE = ((sameAsPreviousJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // read sameAsPrevious ? @dimen/stroke_general_small : @dimen/space_general_medium
                    rootLayout5TopMarginStrokeGeneralSmall = sameAsPreviousJavaLangBooleanFalse ? rootLayout5.getResources().getDimension(R.dimen.stroke_general_small) : rootLayout5.getResources().getDimension(R.dimen.space_general_medium);
        }


        if ((dirtyFlags & 0x6L) != 0) {



                // With md null, as on the first invalidate pass, the strings stay null and a
                // timestamp of 0 is passed on.
                if (md != null) {
                    // read document.SenderName
                    timeTextSender = md.getSenderName();
                    // read document.Timestamp
                    timeLongTimeMd = md.getTimestamp();
                    // read document.Text
                    contentTextText = md.getText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            chat.MessageBindings.setTopMargin(this.rootLayout5, rootLayout5TopMarginStrokeGeneralSmall);
            this.timeText.setVisibility(timeTextVISIBLEGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // As bound here, contentText gets the text, timeText the sender name, and nameText the
            // timestamp through bindMessageTime.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, contentTextText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextSender);
            chat.MessageBindings.bindMessageTime(this.nameText, timeLongTimeMd);
        }
    }
    /* flag mapping
        flag 0 (0x1L): sameAsPrevious
        flag 1 (0x2L): md
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returns false for any id other than 39 or 29.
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
