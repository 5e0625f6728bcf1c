/*
 * Fades a white overlay from fully opaque to transparent over 300 ms to show a capture. It starts
 * hidden at alpha 0, and release stops any fade and hides it again.
 */
package io.gallero.sdk.camera

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * A white flash over the preview that shows a picture has been taken.
 */
class SnapFlashView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    init {
        setBackgroundColor(Color.WHITE)
        alpha = 0f
    }

    fun playSnapAnimation() {
        // Cancelling first makes quick repeated shots restart from full white.
        animate().cancel()
        alpha = 1f
        animate().alpha(0f).setDuration(FLASH_DURATION_MS).start()
    }

    fun showAnimation() {
        visibility = VISIBLE
        playSnapAnimation()
    }

    fun release() {
        animate().cancel()
        alpha = 0f
    }

    private companion object {
        const val FLASH_DURATION_MS = 300L
    }
}
