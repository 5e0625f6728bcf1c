/*
 * Single-method function of four arguments whose call may throw any Exception.
 */
package functions;

public interface ThrowingFunction4<T1, T2, T3, T4, R> {
	R call(T1 input1, T2 input2, T3 input3, T4 input4) throws Exception;
}
