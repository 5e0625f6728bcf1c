package app.functional;

/**
 * Represents a function that accepts two parameters of type T and U and returns a result of type R.
 *
 * @param <T> the type of the first argument
 * @param <U> the type of the second argument
 * @param <R> the type of the result of the function
 */
public interface TwoArgFunction<T, U, R> {

    /**
     * Applies the given arguments to the function.
     *
     * @param t the first argument
     * @param u the second argument
     * @return the result of the function
     */
    R apply(T t, U u);
}
