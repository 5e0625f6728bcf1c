package annotation.inspector;

/**
 * Configuration of sound annotations.
 */
public interface SoundConfiguration extends BaseConfiguration {

    /**
     * @return Returns audio recording time limit.
     */
    int getAudioRecordingTimeLimit();

    /**
     * @return The sample rate of the recording.
     */
    int getRecordingSampleRate();

    /**
     * Has no setters, and build() yields BaseConfiguration, so callers cast to SoundConfiguration.
     */
    interface SoundBuilder extends BaseBuilder<SoundBuilder> {

    }
}
