/*
 * Creates the ink configuration builder that ConfigurationFactory returns for INK.
 */
package annotation.inspector;

import android.content.Context;

import com.pspdfkit.internal.InkConfigurationBuilder;

/**
 * Factory for creating {@link InkConfiguration}
 */
public final class InkConfigFactory {

    /**
     * Each call wraps the given Context in a new builder.
     */
    public static InkConfiguration.InkBuilder create(Context context) {
        return new InkConfigurationBuilder(context);
    }
}
