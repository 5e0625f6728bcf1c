/*
 * A closed set of four HTTP verbs held as singletons.
 */
package http2

/**
 * All the HTTP methods supported in Requests
 */
sealed class HttpMethod {
    object GET : HttpMethod()
    object POST : HttpMethod()
    object PATCH : HttpMethod()
    object DELETE : HttpMethod()

    /**
     * The when is exhaustive over the sealed subclasses, so a new method needs its own branch
     * here.
     */
    override fun toString(): String {
        return when (this) {
            is GET -> "GET"
            is POST -> "POST"
            is PATCH -> "PATCH"
            is DELETE -> "DELETE"

        }
    }
}
