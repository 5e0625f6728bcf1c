package http2

import java.io.InputStream
import java.util.Locale

/**
 * The server's response. Wraps the HTTP call's status code, body and header information.
 */
data class ServerResponse(

    /**
     * The HTTP status code from the server.
     */
    val statusCode: Int,

    /**
     * The body of the response.
     */
    val body: InputStream,

    /**
     * The response headers as a map of string to list of strings.
     */
    val headers: Map<String, List<String>>
) {
    /**
     * Gets if the response if JSON or not.
     * @return true if it is a JSON response, false otherwise.
     */
    val isJson: Boolean
        get() {
            // Keys are lowercased so the lookup ignores case; if two keys differ only by case, one
            // of them is lost.
            val normalizedHeaders = headers.mapKeys {
                it.key.lowercase(Locale.getDefault())
            }
            val contentTypes = normalizedHeaders["content-type"]
            // True if any value contains application/json, for example "application/json;
            // charset=utf-8"; false when the header is absent.
            return contentTypes?.any {
                it.contains("application/json", ignoreCase = true)
            } ?: false
        }

    /**
     * Checks if the Status code is successful or not
     * @return true if the code is in the 2xx range, false otherwise.
     */
    val isSuccess: Boolean
        get() = statusCode in 200..299
}
