/*
 * Requests a destination uri for an extension with no name.
 */
package app.export;

import io.reactivex.Maybe;

public final class DestinationResolver {
    public static Maybe resolveDestination(DestinationUriProvider uriProvider,
                                                                     String extension) {
        // Passes a null name and returns the provider's Maybe unchanged.
        return uriProvider.getDestinationUri(extension, /*name=*/null);
    }
}
