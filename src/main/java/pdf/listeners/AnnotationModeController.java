package pdf.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;

/**
 * Registration point for the annotation creation, creation settings, editing and update listeners.
 * Each add method has a remove counterpart that takes the same listener type. The selection and
 * deselection listener types are declared here but have no add or remove methods in this
 * interface. Every listener argument and callback parameter is marked non-null, so callbacks need
 * no null checks on the controller or annotation.
 */
public interface AnnotationModeController {

    /**
     * Adds a {@link AnnotationCreationModeListener} that will be called when annotation creation mode
     * is entered, changed or exited.
     */
    void addOnAnnotationCreationModeChangeListener(@NonNull AnnotationCreationModeListener listener);

    /**
     * Removes a previously added {@link AnnotationCreationModeListener}. The listener
     * will no longer receive notifications.
     */
    void removeOnAnnotationCreationModeChangeListener(@NonNull AnnotationCreationModeListener listener);

    /**
     * Adds a {@link AnnotationCreationModeSettingsListener} that will be called when the
     * annotation creation mode settings change.
     */
    void addOnAnnotationCreationModeSettingsChangeListener(@NonNull AnnotationCreationModeSettingsListener listener);

    /**
     * Removes a previously added {@link AnnotationCreationModeSettingsListener}. The listener
     * will no longer receive notifications.
     */
    void removeOnAnnotationCreationModeSettingsChangeListener(@NonNull AnnotationCreationModeSettingsListener listener);

    /**
     * Adds a {@link AnnotationEditingModeListener} that will be called when annotation editing mode
     * is entered, changed or exited.
     */
    void addOnAnnotationEditingModeChangeListener(@NonNull AnnotationEditingModeListener listener);

    /**
     * Removes a previously added {@link AnnotationEditingModeListener}. The listener
     * will no longer receive notifications.
     */
    void removeOnAnnotationEditingModeChangeListener(@NonNull AnnotationEditingModeListener listener);

    /**
     * Adds an {@link AnnotationProvider.OnAnnotationUpdatedListener} that will be called when an annotation is updated.
     */
    void addOnAnnotationUpdatedListener(@NonNull AnnotationProvider.OnAnnotationUpdatedListener onAnnotationUpdatedListener);

    /**
     * Removes a previously registered {@link AnnotationProvider.OnAnnotationUpdatedListener} instance.
     */
    void removeOnAnnotationUpdatedListener(@NonNull AnnotationProvider.OnAnnotationUpdatedListener onAnnotationUpdatedListener);

    /**
     * Listener for being notified when the active annotation creation mode controller changes.
     */
    interface AnnotationCreationModeListener {
        /**
         * Called when the annotation creation mode is entered.
         */
        void onEnterAnnotationCreationMode(@NonNull AnnotationCreationController controller);

        /**
         * Called when the annotation creation controller changes.
         */
        void onChangeAnnotationCreationMode(@NonNull AnnotationCreationController controller);

        /**
         * Called when the annotation creation mode is exited.
         */
        void onExitAnnotationCreationMode(@NonNull AnnotationCreationController controller);
    }


    /**
     * Listener for being notified when the settings of the {@link AnnotationCreationController} change.
     */
    interface AnnotationCreationModeSettingsListener {
        /**
         * Called when annotation creation mode settings change.
         */
        void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller);
    }

    /**
     * Listener for being notified when the active annotation editing mode controller changes.
     */
    interface AnnotationEditingModeListener {
        /**
         * Called when the annotation editing mode is entered.
         */
        void onEnterAnnotationEditingMode(@NonNull AnnotationEditingController controller);

        /**
         * Called when the annotation editing controller changes.
         */
        void onChangeAnnotationEditingMode(@NonNull AnnotationEditingController controller);

        /**
         * Called when the annotation editing mode is exited.
         */
        void onExitAnnotationEditingMode(@NonNull AnnotationEditingController controller);
    }

    /**
     * Listener for being notified before and after an annotation selection operation.
     */
    interface AnnotationSelectionListener {
        /**
         * Called before an annotation is selected.
         */
        boolean onPrepareAnnotationSelection(@NonNull AnnotationSelectionController controller,
                                             @NonNull Annotation annotation,
                                             boolean selectedViaTap);

        /**
         * Called after an annotation has been selected.
         */
        void onAnnotationSelected(@NonNull Annotation annotation, boolean selectedViaTap);
    }

    /**
     * Listener for being notified after an annotation has been deselected.
     */
    interface AnnotationDeselectionListener {
        /**
         * Called after an annotation has been deselected.
         */
        void onAnnotationDeselected(@NonNull Annotation annotation, boolean deselectedViaTap);
    }
}
