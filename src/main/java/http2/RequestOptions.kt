package http2

/**
 * The options to use in a Request. Holds the parameters and headers to send in the Request.
 */
class RequestOptions(

    val method: HttpMethod
) {
    /**
     * LinkedHashMap keeps insertion order, so query parameters are added in that order.
     */
    val parameters: MutableMap<String, Any> = LinkedHashMap()

    /**
     * All the headers to add to the request.
     */
    val headers: MutableMap<String, String> = LinkedHashMap()

}
