package auth.callback

import com.auth0.android.Auth0Exception

/**
 * Receives the result of an Auth0 request.
 */
interface AuthCallback<T, U : Auth0Exception> {
    /**
     * Called when the request succeeds.
     *
     * @param result the result of type T
     */
    fun onSuccess(result: T)

    /**
     * Called when the request fails.
     *
     * @param error object that represents the failure, of type [Auth0Exception]
     */
    fun onError(error: U)
}
