/*
 * Shared-element transition used both into and out of the preview, animating bounds, transform and
 * image matrix at the same time.
 */
package io.ixvovel.mycrafty.ui.gallero;

import androidx.transition.TransitionSet;

public class SharedElementTransitionSet extends TransitionSet {
    SharedElementTransitionSet() {
        // run all transitions together
        setOrdering(0);
        addTransition(new androidx.transition.ChangeBounds())
                .addTransition(new androidx.transition.ChangeTransform())
                .addTransition(new androidx.transition.ChangeImageTransform());
    }
}
