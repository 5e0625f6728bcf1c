/*
 * Pulses its own alpha between 1 and 0.3 while it is shown. startProgressAnimation makes the view
 * visible and creates a repeating animator only if none exists, so repeated calls don't stack
 * animators. stopProgressAnimation cancels the animator, restores full alpha and hides the view.
 */
package io.gallero.sdk.ui.view.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A view that pulses while work is in progress and hides when it ends.
 */
class ProgressAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var animator: ObjectAnimator? = null

    fun startProgressAnimation() {
        visibility = VISIBLE
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.3f).apply {
                duration = PULSE_DURATION_MS
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }

    fun stopProgressAnimation() {
        animator?.cancel()
        animator = null
        alpha = 1f
        visibility = GONE
    }

    private companion object {
        /**
         * Each fade takes 600 ms, so one full dim-and-back cycle lasts 1.2 s.
         */
        const val PULSE_DURATION_MS = 600L
    }
}
