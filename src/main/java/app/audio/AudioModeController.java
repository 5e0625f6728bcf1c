package app.audio;

import com.pspdfkit.annotations.h0_2;
import com.pspdfkit.ui.audio.a_2;

/**
 * Handles audio playback and recording modes.
 */
public interface AudioModeController extends a_2 {

    /**
     * Checks whether audio playback can be started with the given annotation.
     */
    boolean canPlay(h0_2 audioAnnotation);

    /**
     * Enters audio playback mode.
     */
    void enterAudioPlaybackMode(h0_2 audioAnnotation);

    /**
     * Checks whether audio recording can be started with the given annotation.
     */
    boolean canRecord(h0_2 audioAnnotation);

    /**
     * Enters audio recording mode.
     */
    void enterAudioRecordingMode(h0_2 audioAnnotation);

    /**
     * Leaves the currently active audio mode.
     */
    void exitActiveAudioMode();
}
