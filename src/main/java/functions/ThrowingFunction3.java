/*
 * Single-method function of three arguments whose call may throw any Exception.
 */
package functions;

public interface ThrowingFunction3<T1, T2, T3, R> {
	R call(T1 input1, T2 input2, T3 input3) throws Exception;
}
