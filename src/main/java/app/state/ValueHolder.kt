package app.state

/**
 * Even though T excludes null, the held value may still be null.
 */
interface ValueHolder<out T : Any> {

    /**
     * The value held.
     */
    val value: T?
}
