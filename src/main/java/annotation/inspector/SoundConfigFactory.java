/*
 * Supplies the builder that ConfigurationFactory returns for SOUND annotations.
 */
package annotation.inspector;

import com.pspdfkit.internal.SoundConfigurationBuilder;

/**
 * Factory for creating {@link SoundConfiguration}
 */
public final class SoundConfigFactory {

    /**
     * Needs no Context, and each call returns a new builder.
     */
    public static SoundConfiguration.SoundBuilder create() {
        return new SoundConfigurationBuilder();
    }
}
