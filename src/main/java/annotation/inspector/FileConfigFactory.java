/*
 * Supplies the builder that ConfigurationFactory returns for FILE annotations.
 */
package annotation.inspector;

import com.pspdfkit.internal.FileConfigurationBuilder;

/**
 * Factory for creating {@link FileConfiguration}
 */
public final class FileConfigFactory {

    /**
     * Needs no Context, and each call returns a new builder.
     */
    public static FileConfiguration.FileBuilder create() {
        return new FileConfigurationBuilder();
    }
}
