/*
 * Single-method predicate over one value whose test may throw any Exception.
 */
package functions;

public interface ThrowingPredicate<T> {
	boolean test(T value) throws Exception;
}
