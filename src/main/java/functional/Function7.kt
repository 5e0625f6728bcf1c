/*
 * Seven-parameter function type that declares no invoke method of its own.
 */
package functional


interface Function7<P1, P2, P3, P4, P5, P6, P7, R> : Function<R>
