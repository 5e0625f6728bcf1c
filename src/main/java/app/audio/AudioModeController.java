package app.audio;

import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.ui.audio.AudioModeManager;

/**
 * Handles audio playback and recording modes.
 */
public interface AudioModeController extends AudioModeManager {

    /**
     * Checks whether audio playback can be started with the given annotation.
     */
    boolean canPlay(SoundAnnotation audioAnnotation);

    /**
     * Enters audio playback mode.
     */
    void enterAudioPlaybackMode(SoundAnnotation audioAnnotation);

    /**
     * Checks whether audio recording can be started with the given annotation.
     */
    boolean canRecord(SoundAnnotation audioAnnotation);

    /**
     * Enters audio recording mode.
     */
    void enterAudioRecordingMode(SoundAnnotation audioAnnotation);

    /**
     * Leaves the currently active audio mode.
     */
    void exitActiveAudioMode();
}
