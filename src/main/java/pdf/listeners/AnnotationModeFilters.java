package pdf.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.AnnotationController;

/**
 * Filters that decide whether the fragment may enter annotation creation or editing mode for a
 * given controller. The default of both (AnnotationCreationModeFilter / AnnotationEditingModeFilter)
 * accepts every controller.
 */
public interface AnnotationModeFilters {

    interface CreationModeFilter {
        boolean accept(@NonNull AnnotationController annotationModeContext);
    }

    interface EditingModeFilter {
        boolean accept(@NonNull AnnotationController annotationModeContext);
    }
}
