/*
 * Declares animation hooks for adding and removing RecyclerView items, each with a variant that
 * reports completion through an Animator listener.
 */
package animation

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView

interface RecyclerAnimationCallbacks {
    fun animateRemove(holder: RecyclerView.ViewHolder)

    fun animateRemoveWithListener(
        holder: RecyclerView.ViewHolder,
        onCompleted: Animator.AnimatorListener,
    )

    fun animateAdd(holder: RecyclerView.ViewHolder)

    fun animateAddWithListener(
        holder: RecyclerView.ViewHolder,
        onCompleted: Animator.AnimatorListener,
    )
}
