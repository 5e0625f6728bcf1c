package auth.model

import yb.c_2
import java.util.Date

open class Credentials(
    @c_2("id_token") val idToken: String,
    @c_2("access_token") val accessToken: String,
    @c_2("token_type") val type: String,
    @c_2("refresh_token") val refreshToken: String?,
    @c_2("expires_at") val expiresAt: Date,
    @c_2("scope") val scope: String?
) {
    @c_2("recovery_code")
    var recoveryCode: String? = null
        /**
         * Internal setter: only code in this module can assign it after construction.
         */
        internal set

    internal open fun getCurrentTimeInMillis(): Long = System.currentTimeMillis()
}
