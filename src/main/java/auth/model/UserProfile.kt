/*
 * Serializable user profile that exposes its nullable collection fields as non-null values, using
 * empty collections when a field is absent.
 */
package auth.model

import java.io.Serializable
import java.util.Date

class UserProfile(
    private val idValue: String?,
    val name: String?,
    val nickname: String?,
    val pictureURL: String?,
    val email: String?,
    private val isEmailVerified: Boolean?,
    val familyName: String?,
    val createdAt: Date?,
    private val identitiesValue: List<Any>?,
    private val extraInfoValue: Map<String, Any>?,
    private val userMetadataValue: Map<String, Any>?,
    private val appMetadataValue: Map<String, Any>?,
    val givenName: String?
) : Serializable {

    /**
     * Falls back to the "sub" entry of extra info when no id was given; a non-null "sub" value
     * that is not a String throws ClassCastException.
     */
    val id: String?
        get() = idValue ?: if (extraInfo.containsKey("sub")) extraInfo["sub"] as String? else null

    val identities: List<Any>
        get() = identitiesValue ?: emptyList()

    val appMetadata: Map<String, Any>
        get() = appMetadataValue ?: emptyMap()

    val userMetadata: Map<String, Any>
        get() = userMetadataValue ?: emptyMap()

    /**
     * Builds a new copy of the map on every access, unlike the other collection getters.
     */
    val extraInfo: Map<String, Any>
        get() = extraInfoValue?.toMap() ?: emptyMap()
}
