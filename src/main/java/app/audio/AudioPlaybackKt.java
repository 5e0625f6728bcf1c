package app.audio;

import com.pspdfkit.ui.audio.b_2;

public final class AudioPlaybackKt {
    /**
     * Pauses when the controller is resumed and resumes it otherwise.
     */
    public static void togglePlayback(b_2 controller) {
        if (controller.isResumed()) {
            controller.pause();
        } else {
            controller.resume();
        }
    }
}
