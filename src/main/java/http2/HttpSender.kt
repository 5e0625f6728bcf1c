package http2

import java.io.IOException

/**
 * The interface serves as a starting point for any library/way
 * to send HTTP Requests and receive an HTTP Response in return.
 */
interface HttpSender {

    /**
     * Send a request with the provided url and parameters.
     * @param url the url to make the request to.
     * @param options the request options. These contain the parameters/data that need to be sent.
     * @return a valid HTTP response.
     */
    @Throws(IOException::class)
    fun send(url: String, options: RequestOptions): ServerResponse

}
