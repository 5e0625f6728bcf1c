package app.export;

import android.net.Uri;

import io.reactivex.Maybe;

/**
 * Both overloads hand back the uri through the returned value, which emits it once resolving
 * finishes, not as a direct result.
 */
public interface DestinationUriProvider {
    /**
     * Requests a destination uri for the given `extension` and `name`.
     *
     * @param extension Extension which should be used.
     * @param name      The name this file should get, may be `null`.
     * @return Emits the uri when resolving has been finished.
     */
    Maybe<Uri> getDestinationUri(String extension, String name);

    /**
     * Requests a destination uri for the given `extension`.
     *
     * @param extension Extension of the destination file.
     * @return Emits the uri when resolving has been finished.
     */
    Maybe<Uri> getDestinationUri(String extension);
}
