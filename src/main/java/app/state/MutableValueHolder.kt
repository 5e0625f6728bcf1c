package app.state

/**
 * A holder whose value can be replaced.
 */
interface MutableValueHolder<T> {

    /**
     * The value held.
     */
    var value: T
}
