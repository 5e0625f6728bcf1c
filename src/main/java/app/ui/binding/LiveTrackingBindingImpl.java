/*
 * Keeps the views of a live tracking row in step with four bound values: a running color, a paused
 * color, an optional subtitle and a TrackedTime. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose inputs changed. A state equal to "running" picks
 * the status color, the button icon and titleView's text.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.mycrafty.mycrafty.R;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LiveTrackingBindingImpl extends ItemTimeLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 12 of the bindings array are filled from these ids; slots 0 to 5 are views
        // located by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_time_day, 6);
        sViewsWithIds.put(R.id.tv_live_datetime, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.btn_live_switch, 9);
        sViewsWithIds.put(R.id.tv_live_switch, 10);
        sViewsWithIds.put(R.id.btn_live_stop, 11);
        sViewsWithIds.put(R.id.tv_live_stop, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    public LiveTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns a 13-element array indexed by these slot numbers,
        // which the private constructor casts into typed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LiveTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (android.view.View) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        // The six tagged views get their tags reset to null once they are held in fields.
        // setRootTag then associates the root with this binding, and invalidateAll schedules the
        // first full bind.
        this.startButton.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.hintView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset inside the lock. A setter running meanwhile sets its bit in
        // the fresh field, and that bit is handled on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle1 = this.subtitle;
        int runningColor = this.runningColor;
        java.lang.String switchText = null;
        int subtitleVisibility = 0;
        io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime liveTracking = this.liveTracking;
        boolean showSubtitle = false;
        android.graphics.drawable.Drawable drawableRes = null;
        int pausedColor = this.pausedColor;
        boolean liveRunning = false;
        int liveStatusColor = 0;


        // Bits: 0x1 runningColor, 0x2 subtitle, 0x4 liveTracking, 0x8 pausedColor, 0x10 full
        // invalidation. Mask 0x12 covers the subtitle, 0x14 the tracked time, and 0x1d anything
        // that changes the status color.
        if ((dirtyFlags & 0x12L) != 0) {



                // read subtitle != null
                showSubtitle = (subtitle1) != (null);
            if((dirtyFlags & 0x12L) != 0) {
                if(showSubtitle) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            // read subtitle != null ? View.VISIBLE : View.GONE
            subtitleVisibility = ((showSubtitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: after setRunningColor alone the flags are 0x1. This block recomputes
        // liveRunning and the color, while the 0x14 blocks skip the icon and text because 0x1 &
        // 0x14 is 0.
        if ((dirtyFlags & 0x1dL) != 0) {



                // read "running".equals(liveTracking == null ? null : liveTracking.getState())
                liveRunning = "running".equals(liveTracking == null ? null : liveTracking.getState());
            if((dirtyFlags & 0x14L) != 0) {
                if(liveRunning) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1dL) != 0) {
                if(liveRunning) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read "running".equals(liveTracking == null ? null : liveTracking.getState()) ? runningColor : pausedColor
                liveStatusColor = ((liveRunning) ? (runningColor) : (pausedColor));
        }
        // 0x14 is a subset of 0x1d, so liveRunning has always been computed before it is read
        // here. A null TrackedTime, or any state other than "running", gives the play icon and the
        // wb_live_continue text.
        if ((dirtyFlags & 0x14L) != 0) {

            drawableRes = liveRunning ? AppCompatResources.getDrawable(this.startButton.getContext(), R.drawable.ic_pause_rounded) : AppCompatResources.getDrawable(this.startButton.getContext(), R.drawable.ic_play_rounded);
            switchText = this.titleView.getResources().getString(liveRunning ? R.string.wb_live_pause : R.string.wb_live_continue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.startButton, drawableRes);
            TextViewBindingAdapter.setText(this.titleView, switchText);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            this.timeView.setTextColor(liveStatusColor);
            this.statusView.setTextColor(liveStatusColor);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // A null subtitle is passed to setText and the hint view is set to GONE; any non-null
            // string, even an empty one, makes it VISIBLE.
            TextViewBindingAdapter.setText(this.hintView, subtitle1);
            this.hintView.setVisibility(subtitleVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Each setter notifies its property id and requests a rebind. The numbers match those tested
     * in setVariable, for example 38 for runningColor.
     */
    @Override
    public void setRunningColor(int RunningColor) {
        this.runningColor = RunningColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setLiveTracking(@Nullable io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime LiveTracking) {
        this.liveTracking = LiveTracking;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setPausedColor(int PausedColor) {
        this.pausedColor = PausedColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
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
            // Assigns rather than ORs 0x10. That bit is in every mask, so the next executeBindings
            // refreshes every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    /**
     * Always false: no observable fields are registered, since the super constructor was given a
     * local field count of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // The two color variables are unboxed from Integer, so passing null for id 38 or 36 throws a
    // NullPointerException. Unknown ids return false without changing anything.
    if (38 == variableId) {
      setRunningColor((Integer) variable);
    } else if (45 == variableId) {
      setSubtitle((java.lang.String) variable);
    } else if (27 == variableId) {
      setLiveTracking((io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime) variable);
    } else if (36 == variableId) {
      setPausedColor((Integer) variable);
    } else {
      return false;
    }
    return true;
  }
}
