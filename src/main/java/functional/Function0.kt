/*
 * Callable interface with no parameters that returns R via invoke.
 */
package functional


interface Function0<R> : Function<R> {
    operator fun invoke(): R
}
