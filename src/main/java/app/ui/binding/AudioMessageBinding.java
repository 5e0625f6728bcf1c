/*
 * Wraps an already inflated audio message row. bind checks that each required child view exists,
 * casts the root and hands the references to the private constructor, so every public field is
 * non-null once an instance exists. Callers inflate the layout themselves and then call bind. A
 * missing child, or a root that is not a RelativeLayout, ends in an exception instead of a partial
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

public final class AudioMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView messageStatusIcon;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final SeekBar playbackProgress;

  /**
   * Private, so an instance is only built through bind, which has already checked every argument.
   */
  private AudioMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView currentTimeText,
      @NonNull TextView totalTimeText, @NonNull RelativeLayout container,
      @NonNull ImageView messageStatusIcon, @NonNull ImageView playPauseButton,
      @NonNull SeekBar playbackProgress) {
    this.rootView = rootView;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.container = container;
    this.messageStatusIcon = messageStatusIcon;
    this.playPauseButton = playPauseButton;
    this.playbackProgress = playbackProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the identifier that failed.
    missingId: {
      id = R.id.audioMessageCurrentTime;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.audioMessageTotalTime;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up, so container and getRoot()
      // return the same object. A root of another type throws ClassCastException here, before the
      // remaining lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.messageStatus;
      ImageView messageStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusIcon == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playbackProgress;
      SeekBar playbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (playbackProgress == null) {
        break missingId;
      }

      return new AudioMessageBinding((RelativeLayout) rootView, currentTimeText, totalTimeText,
          container, messageStatusIcon, playPauseButton, playbackProgress);
    }
    // For example, if playPauseButton is absent, id equals R.id.playPauseButton here, and the
    // message carries its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
