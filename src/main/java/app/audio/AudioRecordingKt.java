package app.audio;

import com.pspdfkit.ui.audio.c_2;

public final class AudioRecordingKt {
    public static void stopRecording(c_2 audioRecorder) {
        audioRecorder.exitAudioRecordingMode(false);
    }

    /**
     * Same toggle as playback: pause while resumed, resume in any other state.
     */
    public static void togglePlayback(c_2 audioRecorder) {
        if (audioRecorder.isResumed()) {
            audioRecorder.pause();
        } else {
            audioRecorder.resume();
        }
    }
}
