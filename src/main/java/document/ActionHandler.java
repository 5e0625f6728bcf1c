package document;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.actions.Action;

/**
 * Receives actions that should be executed.
 */
public interface ActionHandler {

    /**
     * Executes the given action.
     *
     * @param action The action to be executed.
     */
    boolean onExecuteAction(@NonNull Action action);
}
