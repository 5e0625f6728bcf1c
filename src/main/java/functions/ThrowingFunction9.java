/*
 * Single-method function of nine arguments whose call may throw any Exception.
 */
package functions;

public interface ThrowingFunction9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
	R call(T1 input1, T2 input2, T3 input3, T4 input4, T5 input5, T6 input6, T7 input7, T8 input8, T9 input9) throws Exception;
}
