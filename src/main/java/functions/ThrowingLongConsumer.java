/*
 * Single-method consumer of a primitive long whose accept may throw any Exception.
 */
package functions;

public interface ThrowingLongConsumer {
	void accept(long value) throws Exception;
}
