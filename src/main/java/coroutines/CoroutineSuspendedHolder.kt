/*
 * Exposes the standard library's suspension marker from this package, in the same JVM facade
 * class.
 */
@file:JvmName("CoroutineIntrinsicsKt")
@file:JvmMultifileClass

package coroutines

public val COROUTINE_SUSPENDED: Any
    get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
