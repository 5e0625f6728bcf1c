package pdf.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.c_2;
import com.pspdfkit.annotations.f_2;
import com.pspdfkit.ui.special_mode.controller.a_2;
import com.pspdfkit.ui.special_mode.controller.b_2;
import com.pspdfkit.ui.special_mode.controller.d_2;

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
     * Adds an {@link f_2.a_2} that will be called when an annotation is updated.
     */
    void addOnAnnotationUpdatedListener(@NonNull f_2.a_2 onAnnotationUpdatedListener);

    /**
     * Removes a previously registered {@link f_2.a_2} instance.
     */
    void removeOnAnnotationUpdatedListener(@NonNull f_2.a_2 onAnnotationUpdatedListener);

    /**
     * Listener for being notified when the active annotation creation mode controller changes.
     */
    interface AnnotationCreationModeListener {
        /**
         * Called when the annotation creation mode is entered.
         */
        void onEnterAnnotationCreationMode(@NonNull a_2 controller);

        /**
         * Called when the annotation creation controller changes.
         */
        void onChangeAnnotationCreationMode(@NonNull a_2 controller);

        /**
         * Called when the annotation creation mode is exited.
         */
        void onExitAnnotationCreationMode(@NonNull a_2 controller);
    }


    /**
     * Listener for being notified when the settings of the {@link a_2} change.
     */
    interface AnnotationCreationModeSettingsListener {
        /**
         * Called when annotation creation mode settings change.
         */
        void onAnnotationCreationModeSettingsChange(@NonNull a_2 controller);
    }

    /**
     * Listener for being notified when the active annotation editing mode controller changes.
     */
    interface AnnotationEditingModeListener {
        /**
         * Called when the annotation editing mode is entered.
         */
        void onEnterAnnotationEditingMode(@NonNull b_2 controller);

        /**
         * Called when the annotation editing controller changes.
         */
        void onChangeAnnotationEditingMode(@NonNull b_2 controller);

        /**
         * Called when the annotation editing mode is exited.
         */
        void onExitAnnotationEditingMode(@NonNull b_2 controller);
    }

    /**
     * Listener for being notified before and after an annotation selection operation.
     */
    interface AnnotationSelectionListener {
        /**
         * Called before an annotation is selected.
         */
        boolean onPrepareAnnotationSelection(@NonNull d_2 controller,
                                             @NonNull c_2 annotation,
                                             boolean selectedViaTap);

        /**
         * Called after an annotation has been selected.
         */
        void onAnnotationSelected(@NonNull c_2 annotation, boolean selectedViaTap);
    }

    /**
     * Listener for being notified after an annotation has been deselected.
     */
    interface AnnotationDeselectionListener {
        /**
         * Called after an annotation has been deselected.
         */
        void onAnnotationDeselected(@NonNull c_2 annotation, boolean deselectedViaTap);
    }
}
