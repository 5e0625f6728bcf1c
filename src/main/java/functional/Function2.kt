/*
 * Callable interface taking two arguments and returning R via invoke.
 */
package functional


interface Function2<P1, P2, R> : Function<R> {
    operator fun invoke(first: P1, second: P2): R
}
