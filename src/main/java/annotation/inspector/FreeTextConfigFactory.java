package annotation.inspector;

import android.content.Context;

import com.pspdfkit.internal.ha_2;

/**
 * Factory for creating {@link FreeTextConfiguration}
 */
public final class FreeTextConfigFactory {

    /**
     * Returns a new builder on every call, given only a context.
     */
    public static FreeTextConfiguration.FreeTextBuilder create(Context context) {
        return new ha_2(context);
    }
}
