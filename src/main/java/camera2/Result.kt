/*
 * Holds a success value or a failure error, and each case fixes the other type to Nothing.
 */
package camera2

sealed class Result<out T, out E> {

    class Success<T>(val value: T): Result<T, Nothing>()

    class Failure<E>(val error: E): Result<Nothing, E>()

}
