/*
 * Wraps a suspending extension lambda and its receiver into a continuation that starts without
 * going through a dispatcher, and asks a continuation for its intercepted form. When the lambda is
 * already a compiled coroutine body, its own create builds the continuation. Otherwise a small
 * state machine wraps it, on a restricted base when the completion's context is empty and on a
 * context-aware base otherwise. These functions share one JVM facade class with the
 * COROUTINE_SUSPENDED holder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("CoroutineIntrinsicsKt")
@file:JvmMultifileClass

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Wraps this suspending block and its [receiver] into a continuation that is not intercepted.
 * Resuming the returned continuation the first time invokes the block with [receiver].
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).startUninterceptedOrReturn(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Debug probes may wrap the completion here, and every later step uses the probed value rather
    // than the original.
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl) {
        create(receiver, probeCompletion)
    } else {
        val context = probeCompletion.context
        // The identity check sends an empty context to RestrictedContinuationImpl, which takes no
        // context. Any other context goes to ContinuationImpl so it can be intercepted.
        if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                private var state: Int = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (state) {
                        // On the first resume, getOrThrow rethrows a failed result before the
                        // block starts. The block then runs with this object as its completion,
                        // and if it suspends, its later result arrives in state 1.
                        0 -> {
                            state = 1
                            result.getOrThrow()
                            (this@startUninterceptedOrReturn as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        // State 1 only unwraps the block's final result. Any further resume
                        // reaches the else branch and throws.
                        1 -> {
                            state = 2
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
        } else {
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var state: Int = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (state) {
                        // This is the same three-state sequence as the restricted variant, used
                        // for non-empty contexts.
                        0 -> {
                            state = 1
                            result.getOrThrow()
                            (this@startUninterceptedOrReturn as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            state = 2
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
        }
    }
}

/**
 * Returns the intercepted continuation when this is a [ContinuationImpl], otherwise this continuation itself.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() as Continuation<T>? ?: this
