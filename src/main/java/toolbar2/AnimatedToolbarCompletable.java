/*
 * Rx Completable source that animates a PDF contextual toolbar when subscribed and completes when
 * the animation ends.
 */
package toolbar2;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;

import com.pspdfkit.ui.toolbar.ContextualToolbar;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public class AnimatedToolbarCompletable implements CompletableOnSubscribe {
    private final long durationMillis;
    private final int itemsPerPage;
    private final int maxItems;
    private final ContextualToolbar toolbar;
    /**
     * Stays linear unless the constructor receives a non-null interpolator.
     */
    private Interpolator interpolator = new LinearInterpolator();
    public AnimatedToolbarCompletable(ContextualToolbar toolbar, int maxItems, int itemsPerPage, long durationMillis, Interpolator interpolator) {
        this.toolbar = toolbar;
        this.maxItems = maxItems;
        this.itemsPerPage = itemsPerPage;
        this.durationMillis = durationMillis;
        if (interpolator != null) {
            this.interpolator = interpolator;
        }
    }

    @Override
    public void subscribe(CompletableEmitter emitter) throws Exception {
        // translationX animates to maxItems and translationY to itemsPerPage, both as pixel
        // targets. The animation starts on the next frame, and withEndAction signals completion,
        // which runs only if the animation ends without being cancelled.
        ViewCompat.animate(this.toolbar).translationX(this.maxItems).translationY(this.itemsPerPage).setDuration(this.durationMillis).setInterpolator(this.interpolator).withEndAction(emitter::onComplete);
    }
}
