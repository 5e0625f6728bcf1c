package io.ixvovel.mycrafty.ui.organization.auth

import android.content.Context
import auth.callback.AuthCallback
import auth.model.Credentials
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider

/**
 * Web login against a partner organization's own identity provider (its client id and domain).
 */
class PartnerLogin(clientId: String, domain: String) {

    private val builder = WebAuthProvider.login(Auth0(clientId, domain))

    /**
     * Opens the login page; the callback gets the partner's credentials or the failure.
     */
    fun start(context: Context, callback: AuthCallback<Credentials, AuthenticationException>) {
        builder.start(context, object : Callback<com.auth0.android.result.Credentials, AuthenticationException> {
            override fun onSuccess(result: com.auth0.android.result.Credentials) {
                callback.onSuccess(
                    Credentials(
                        result.idToken,
                        result.accessToken,
                        result.type,
                        result.refreshToken,
                        result.expiresAt,
                        result.scope
                    )
                )
            }

            override fun onFailure(error: AuthenticationException) {
                callback.onError(error)
            }
        })
    }
}
