package app.functional;

/**
 * Represents a function that accepts a parameter of type T and returns a result of type R.
 *
 * @param <T> the type of the argument
 * @param <R> the type of the result of the function
 */
public interface SingleArgFunction<T, R> {

    /**
     * Applies the given argument to the function.
     *
     * @param t the argument
     * @return the result of the function
     */
    R apply(T t);
}
