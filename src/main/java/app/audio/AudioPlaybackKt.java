/*
 * Flips an audio playback controller between pause and resume, choosing by whether it currently
 * reports itself resumed.
 */
package app.audio;

import com.pspdfkit.ui.audio.AudioPlaybackController;

public final class AudioPlaybackKt {
    public static void togglePlayback(AudioPlaybackController controller) {
        if (controller.isResumed()) {
            controller.pause();
        } else {
            controller.resume();
        }
    }
}
