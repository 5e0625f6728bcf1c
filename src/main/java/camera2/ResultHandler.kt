/*
 * Consumes a Result and reports a Boolean from handling it.
 */
package camera2

interface ResultHandler<in D, in E> {
    fun handle(result: Result<D, E>): Boolean
}
