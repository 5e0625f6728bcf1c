package app.ui;

import android.view.View;

import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.ve_2;

/**
 * Dispatches visibility update events to multiple listeners.
 */
public class VisibilityDispatcher implements VisibilityListener {

    /**
     * Both callbacks forward to every listener in this container.
     */
    private final ve_2<VisibilityListener> listeners = new ve_2<>();

    public void addListener( final VisibilityListener listener) {
        ik_2.a(listener, "listener");
        listeners.a(listener);
    }

    public void removeListener( final VisibilityListener listener) {
        ik_2.a(listener, "listener");
        listeners.c(listener);
    }

    @Override
    public void onShow( View view) {
        // The view is passed on unchanged. An exception from one listener stops delivery to the
        // listeners after it.
        for ( VisibilityListener listener : listeners) {
            listener.onShow(view);
        }
    }

    @Override
    public void onHide( View view) {
        for ( VisibilityListener listener : listeners) {
            listener.onHide(view);
        }
    }
}
