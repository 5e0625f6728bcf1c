/*
 * View contract bound to an ActivityHost: inflate a layout, receive an inflated view with saved
 * state, and set a toolbar title.
 */
package mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface MvpView<P extends ActivityHost> {

    /**
     * Implemented layout inflation
     */
    View createView(LayoutInflater inflater, ViewGroup parent, Bundle saveInstanceState);

    /**
     * On view ready
     */
    void onViewReady(View inflatedView, Bundle savedInstanceState);

    /**
     * Initialise toolbar
     */
    void setupToolbar(String title);

}
