/*
 * Collects view helpers. One computes the scale that fits a rotated image into a view's padded
 * area. Another is an animator listener that reports an animation's end once per start. The last
 * is an ActionMode callback that refuses to open action modes.
 */
package viewutil

import android.animation.Animator
import android.graphics.Matrix
import android.graphics.RectF
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

object ViewUtils {
    val ALPHA_TRANSPARENT = 0.0f
    val TRANSLATION_DEFAULT = 0.0f
    val ALPHA_DEFAULT = 1.0f
    val SCALE_DEFAULT = 1.0f
    private val STATE_1 = 1
    private val STATE_2 = 2
    private val STATE_3 = 3
    private val STATE_4 = 4
    private val STATE_5 = 5

    @JvmStatic
    fun computeFitScale(view: View, rotation: Float, imageBounds: RectF): Float {
        // Before layout, width or height can still be 0, so the measured size is used instead.
        val viewWidth = if (view.width != 0) view.width else view.measuredWidth
        val viewHeight = if (view.height != 0) view.height else view.measuredHeight
        val previewRect = RectF(
            0f,
            0f,
            (viewWidth - view.paddingLeft - view.paddingRight).toFloat(),
            (viewHeight - view.paddingBottom - view.paddingTop).toFloat()
        )
        val matrix = Matrix()
        matrix.setRotate(rotation, imageBounds.centerX(), imageBounds.centerY())
        // mapRect overwrites the caller's imageBounds in place with the rotated bounding box.
        matrix.mapRect(imageBounds)
        matrix.reset()
        matrix.setRectToRect(imageBounds, previewRect, Matrix.ScaleToFit.FILL)
        val values = FloatArray(9)
        matrix.getValues(values)
        // FILL scales each axis separately, and the smaller factor keeps the whole image inside.
        // For example, a 200x100 image rotated 90 degrees becomes 100x200; in a 300x300 area the
        // factors are 3 and 1.5, so this returns 1.5.
        return Math.min(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y])
    }

    open class AnimatorEndListener : Animator.AnimatorListener {
        private var ended = false
        override fun onAnimationStart(animation: Animator) {
            ended = false
        }

        override fun onAnimationEnd(animation: Animator) {
            // The ended flag blocks repeat onAnimationFinished calls until onAnimationStart clears
            // it.
            if (!ended) {
                onAnimationFinished(animation)
                ended = true
            }
        }

        open fun onAnimationFinished(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }



    var DISABLED_ACTIONMODE_CALLBACK: ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false here aborts the action mode, so this callback suppresses it.
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {}
    }
}
