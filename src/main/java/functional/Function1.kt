/*
 * Callable interface taking one argument and returning R via invoke.
 */
package functional


interface Function1<P1, R> : Function<R> {
    operator fun invoke(first: P1): R
}
