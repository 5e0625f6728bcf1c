/*
 * Holds one exception type that has no message and no cause.
 */
package io.ixvovel.mycrafty.utils.logging

object FunctionLog {
    class FunctionCallFailed : Exception()
}
