/*
 * Creates the stamp configuration builder that ConfigurationFactory returns for STAMP.
 */
package annotation.inspector;

import android.content.Context;

import com.pspdfkit.internal.StampConfigurationBuilder;

/**
 * Factory for creating {@link StampConfiguration}
 */
public final class StampConfigFactory {

    /**
     * Each call wraps the given Context in a new builder.
     */
    public static StampConfiguration.StampBuilder create(Context context) {
        return new StampConfigurationBuilder(context);
    }
}
