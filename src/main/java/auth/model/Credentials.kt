/*
 * Token set whose fields map to snake_case JSON keys through Gson annotations; the recovery code
 * can only be set inside the module, and subclasses can override the current-time source.
 */
package auth.model

import com.google.gson.annotations.SerializedName
import java.util.Date

open class Credentials(
    @SerializedName("id_token") val idToken: String,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val type: String,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("expires_at") val expiresAt: Date,
    @SerializedName("scope") val scope: String?
) {
    @SerializedName("recovery_code")
    var recoveryCode: String? = null
        internal set

    internal open fun getCurrentTimeInMillis(): Long = System.currentTimeMillis()
}
