/*
 * Single-method function of one argument whose apply may throw any Exception.
 */
package functions;

public interface ThrowingFunction<T, R> {
	R apply(T input) throws Exception;
}
