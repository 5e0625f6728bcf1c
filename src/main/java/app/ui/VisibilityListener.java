package app.ui;

import android.view.View;

/**
 * A listener that can be used to track when a view becomes visible or hidden (disappears).
 */
public interface VisibilityListener {

    /**
     * Called when the view becomes visible.
     * @param view The view.
     */
    void onShow( View view);

    /**
     * Called when the view becomes hidden.
     * @param view The view.
     */
    void onHide( View view);

}
