package policy;

import androidx.annotation.NonNull;

/**
 * Abstract base class for providing custom application policies for different actions.
 */
public abstract class ApplicationPolicy {
    /**
     * Used by the library to ensure the policy is not violated during certain actions.
     */
    public enum PolicyEvent {

        /**
         * Used by the library to ensure the policy is not violated for copy and paste actions.
         */
        TEXT_COPY_PASTE,

        /**
         * Used by the library to ensure the policy is not violated for annotation copy and paste with system integration.
         */
        ANNOTATION_COPY_PASTE_SYSTEM_INTEGRATION,
    }

    /**
     * Returns whether the given event is allowed. The library asks this before doing the matching
     * action.
     */
    public abstract boolean allows(@NonNull PolicyEvent event);

}
