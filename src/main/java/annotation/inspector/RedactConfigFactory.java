/*
 * Creates the redaction configuration builder that ConfigurationFactory returns for REDACT.
 */
package annotation.inspector;

import android.content.Context;

import com.pspdfkit.internal.RedactionConfigurationBuilder;

/**
 * Factory for creating {@link RedactionConfiguration}
 */
public final class RedactConfigFactory {

    /**
     * Each call wraps the given Context in a new builder.
     */
    public static RedactionConfiguration.RedactionBuilder create(Context context) {
        return new RedactionConfigurationBuilder(context);
    }
}
