/*
 * Task callback that passes a delete result to its files fragment and sends failures to
 * ErrorHandler.
 */
package io.ixvovel.mycrafty.ui.project.files;

import app.files.ErrorHandler;
import app.files.TaskCallback;

public final class ProjectFilesSuccessCallback implements TaskCallback {
    public final BaseFilesFragment fragment;

    @Override
    public final void onSuccess(Object o) {
        // The result must be a Boolean; any other type fails the cast with ClassCastException.
        fragment.showDeleteResultToast((Boolean) o);
    }

    @Override
    public void onFailure(Exception e) {
        ErrorHandler.handleError(this, e);
    }

    public ProjectFilesSuccessCallback(BaseFilesFragment baseFilesFragment) {
        this.fragment = baseFilesFragment;
    }
}
