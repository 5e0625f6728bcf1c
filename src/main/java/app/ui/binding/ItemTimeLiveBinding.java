/*
 * Declares the abstract data-binding class for a live time-tracking item. It has start, pause and
 * stop buttons, a divider and eight text views, plus four bindable variables. The tracked time and
 * subtitle are objects that start as null, while runningColor and pausedColor are ints that read 0
 * until set. Every getter returns its protected field and every setter is abstract, so how a
 * change reaches the views is left to the concrete subclass. inflate uses
 * ViewDataBinding.inflateInternal with R.layout.item_time_live.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime;

public abstract class ItemTimeLiveBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton startButton;

  @NonNull
  public final FloatingActionButton pauseButton;

  @NonNull
  public final FloatingActionButton stopButton;

  /**
   * Typed as plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView timeView;

  @NonNull
  public final MaterialTextView dateView;

  @NonNull
  public final MaterialTextView infoView;

  @NonNull
  public final MaterialTextView hintView;

  @NonNull
  public final MaterialTextView noteView;

  @NonNull
  public final MaterialTextView statusView;

  @NonNull
  public final MaterialTextView labelView;

  @Bindable
  protected TrackedTime liveTracking;

  @Bindable
  protected String subtitle;

  /**
   * Colors are held as ints, the way Android packs ARGB color values. 0 means fully transparent
   * black, which is what getRunningColor returns before any set.
   */
  @Bindable
  protected int runningColor;

  @Bindable
  protected int pausedColor;

  protected ItemTimeLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton startButton, FloatingActionButton pauseButton,
      FloatingActionButton stopButton, View divider, MaterialTextView titleView,
      MaterialTextView timeView, MaterialTextView dateView, MaterialTextView infoView,
      MaterialTextView hintView, MaterialTextView noteView, MaterialTextView statusView,
      MaterialTextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startButton = startButton;
    this.pauseButton = pauseButton;
    this.stopButton = stopButton;
    this.divider = divider;
    this.titleView = titleView;
    this.timeView = timeView;
    this.dateView = dateView;
    this.infoView = infoView;
    this.hintView = hintView;
    this.noteView = noteView;
    this.statusView = statusView;
    this.labelView = labelView;
  }

  public abstract void setLiveTracking(@Nullable TrackedTime liveTracking);

  @Nullable
  public TrackedTime getLiveTracking() {
    return liveTracking;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setRunningColor(int runningColor);

  public int getRunningColor() {
    return runningColor;
  }

  public abstract void setPausedColor(int pausedColor);

  public int getPausedColor() {
    return pausedColor;
  }

  @NonNull
  public static ItemTimeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null for the inflater to add the item view to
    // it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this class to item_time_live; inflateInternal returns the binding the
    // library created for that layout, cast to ItemTimeLiveBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_time_live, root, attachToRoot, component);
  }
}
