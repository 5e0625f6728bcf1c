/*
 * Creates the note configuration builder that ConfigurationFactory returns for NOTE.
 */
package annotation.inspector;

import android.content.Context;

import com.pspdfkit.internal.NoteConfigurationBuilder;

/**
 * Factory for creating {@link NoteConfiguration}
 */
public final class NoteConfigFactory {

    /**
     * Each call wraps the given Context in a new builder.
     */
    public static NoteConfiguration.NoteBuilder create(Context context) {
        return new NoteConfigurationBuilder(context);
    }
}
