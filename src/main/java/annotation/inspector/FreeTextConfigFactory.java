/*
 * Creates the free-text configuration builder that ConfigurationFactory returns for FREETEXT.
 */
package annotation.inspector;

import android.content.Context;

import com.pspdfkit.internal.FreeTextConfigurationBuilder;

/**
 * Factory for creating {@link FreeTextConfiguration}
 */
public final class FreeTextConfigFactory {

    /**
     * Each call passes the given Context into a new builder.
     */
    public static FreeTextConfiguration.FreeTextBuilder create(Context context) {
        return new FreeTextConfigurationBuilder(context);
    }
}
