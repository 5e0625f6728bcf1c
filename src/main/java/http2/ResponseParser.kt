package http2

import java.io.IOException
import java.io.Reader

/**
 * Converts server responses and errors to custom objects. The result may be a decoded value from a Json string on success or an
 * Exception on failure.
 */
internal interface ResponseParser<T> {

    /**
     * Converts the Inputstream to a decoded value using the provided Reader instance.
     * @param reader The Reader to the raw data in the Inputstream.
     * @return the parsed object.
     */
    @Throws(IOException::class)
    fun read(statusCode: Int, reader: Reader): T

    /**
     * Converts the Exception to a decoded value.
     * @param cause the exception to convert
     * @return the decoded value
     */
    fun fromException(cause: Throwable): T

    /**
     * Converts the body string and headers to a decoded value.
     * @param statusCode the status code of the response.
     * @param bodyText the body of the request as text.
     * @param headers the headers of the response.
     * @return the parsed error.
     */
    fun fromErrorResponse(statusCode: Int, bodyText: String, headers: Map<String, List<String>>): T

}
