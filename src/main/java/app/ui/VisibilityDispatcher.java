/*
 * Fans each onShow and onHide call out to every registered listener, in the order the
 * ListenerCollection iterates them. Because it is itself a VisibilityListener, it can be
 * registered anywhere a single listener is expected.
 */
package app.ui;

import android.view.View;

import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.ListenerCollection;

/**
 * Dispatches visibility update events to multiple listeners.
 */
public class VisibilityDispatcher implements VisibilityListener {

    private final ListenerCollection<VisibilityListener> listeners = new ListenerCollection<>();

    /**
     * Null is rejected through Preconditions before it reaches the collection, on both add and
     * remove.
     */
    public void addListener( final VisibilityListener listener) {
        Preconditions.checkNotNull(listener, "listener");
        listeners.add(listener);
    }

    public void removeListener( final VisibilityListener listener) {
        Preconditions.checkNotNull(listener, "listener");
        listeners.remove(listener);
    }

    @Override
    public void onShow( View view) {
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
