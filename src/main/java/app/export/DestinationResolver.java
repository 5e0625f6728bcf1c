package app.export;

import io.reactivex.p_2;

public final class DestinationResolver {
    public static p_2 resolveDestination(DestinationUriProvider uriProvider,
                                                                     String extension) {
        // A null name is allowed by the provider contract, so only the extension is fixed here.
        return uriProvider.getDestinationUri(extension, /*name=*/null);
    }
}
