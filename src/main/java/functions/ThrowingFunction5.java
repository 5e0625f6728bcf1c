/*
 * Single-method function of five arguments whose call may throw any Exception.
 */
package functions;

public interface ThrowingFunction5<T1, T2, T3, T4, T5, R> {
	R call(T1 input1, T2 input2, T3 input3, T4 input4, T5 input5) throws Exception;
}
