package http2

import auth.callback.AuthCallback
import com.auth0.android.Auth0Exception

/**
 * The builder can be used to construct a new request.
 * Parameters and headers are added using the public methods,
 * and the request is run once the [execute] method is called.
 * An example of combining different methods can be:
 *
 * ```java
 * builder
 *       .withParameters(parameters)
 *       .withHeader("Accept-Type", "application/json")
 * ```
 * @param T the type of result for this request
 * @param U type of Auth0Exception that will get thrown if the request fails.
 */
public interface RequestBuilder<T, U : Auth0Exception> {

    /**
     * Includes the given parameters in this request.
     * @param parameters to add to the request.
     * @return the builder instance.
     */
    public fun withParameters(parameters: Map<String, String>): RequestBuilder<T, U>

    /**
     * Includes the given header in this request.
     * @param name name of the header to add.
     * @param value value of the header to add.
     * @return the builder instance.
     */
    public fun withHeader(name: String, value: String): RequestBuilder<T, U>

    /**
     * Executes the request and delivers the result to the given [auth.callback.AuthCallback].
     */
    public fun execute(callback: AuthCallback<T, U>)

}
