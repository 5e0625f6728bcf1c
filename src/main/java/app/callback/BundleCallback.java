/*
 * Single-method callback that hands over a saved-state Bundle together with an operation id.
 */
package app.callback;

import android.os.Bundle;

public interface BundleCallback {
    void deliver(String operationId, Bundle savedInstanceState);
}
