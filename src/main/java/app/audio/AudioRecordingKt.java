/*
 * Two helpers for an audio recording controller: one leaves recording mode, the other flips
 * between pause and resume.
 */
package app.audio;

import com.pspdfkit.ui.audio.AudioRecordingController;

public final class AudioRecordingKt {
    public static void stopRecording(AudioRecordingController audioRecorder) {
        // Leaves recording mode through the controller, passing false as its flag.
        audioRecorder.exitAudioRecordingMode(false);
    }

    public static void togglePlayback(AudioRecordingController audioRecorder) {
        // The resumed state decides the direction: a resumed recorder is paused, and any other
        // state is resumed.
        if (audioRecorder.isResumed()) {
            audioRecorder.pause();
        } else {
            audioRecorder.resume();
        }
    }
}
