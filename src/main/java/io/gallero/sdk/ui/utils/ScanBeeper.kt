package io.gallero.sdk.ui.utils

import android.content.Context
import android.media.MediaPlayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.gallero.sdk.ui.base.R

/**
 * Plays a beep sound.
 *
 * ScanBeeper.beep() will produce an audio beep IFF the beeper is enabled.
 *
 * ScanBeeper is bound to the Lifecycle status (to manage resources):
 *
 * ```
 * lifecycle.addObserver(scanBeeper)
 * ```
 */
class ScanBeeper(private val context: Context) : LifecycleObserver {

  private var mediaPlayer: MediaPlayer? = null

  private var onBeepCompleteAction: (() -> Unit)? = null

  private fun doSetUp() {
    mediaPlayer = MediaPlayer.create(context, R.raw.bleep)
  }

  private var enabled: Boolean = false

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun setUp() {
    // The player is recreated on start only when enabled, because release on stop drops it.
    if (enabled && mediaPlayer == null) {
      doSetUp()
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun release() {
    mediaPlayer?.release()
    mediaPlayer = null
  }

  fun beep() {
    if (enabled) mediaPlayer?.start()
    // Runs even when disabled or when no player exists.
    onBeepCompleteAction?.invoke()
  }

  fun setEnabled(flag: Boolean = true) {
    // Resources are set up only when going from disabled to enabled, so enabling again does not
    // create another player.
    if (enabled && flag) {
      /* do nothing, the beeper is ready to go */
    } else if (!enabled && flag) {
      /* need to set up beeper resources */
      doSetUp()
    } else if (!flag) {
      /* need to release resources acquired by beeper */
      release()
    }
    // Updated after the branches, which compare against the old value.
    enabled = flag
  }

  /**
   * Installs a callback to execute after beep complete.
   * NB: this function will be called even when [enabled] is false.
   *
   */
  fun setOnBeepCompleteAction(action: () -> Unit) {
    this.onBeepCompleteAction = action
  }
}
