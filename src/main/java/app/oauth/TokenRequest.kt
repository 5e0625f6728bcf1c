/*
 * Builds the parameter map for an OAuth token request. Each with-call changes this same instance
 * and returns it, so the calls can be chained. toMap returns a copy.
 */
package app.oauth

class TokenRequest private constructor(parameters: Map<String, String>) {

    companion object {

        fun create(parameters: Map<String, String> = LinkedHashMap()): TokenRequest {
            return TokenRequest(parameters)
        }
    }

    /**
     * The given map is copied here, so later changes to the caller's map do not reach this
     * request.
     */
    private val parameters = parameters.toMutableMap()

    fun toMap(): Map<String, String> {
        return parameters.toMap()
    }

    /**
     * A null value removes the key rather than storing an empty entry. A second call with the same
     * key overwrites the first value.
     */
    fun withParam(key: String, value: String?): TokenRequest {
        when {
            value == null -> {
                parameters.remove(key)
            }
            else -> {
                parameters[key] = value
            }
        }
        return this
    }

    fun withClientId(clientId: String): TokenRequest {
        return withParam("client_id", clientId)
    }

    fun withGrantType(grantType: String): TokenRequest {
        return withParam("grant_type", grantType)
    }
}
