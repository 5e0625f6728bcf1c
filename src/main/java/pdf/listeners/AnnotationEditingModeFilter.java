/*
 * Static predicate for annotation editing mode. It ignores both the listener and the controller it
 * receives and lets every call pass.
 */
package pdf.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.AnnotationController;

/**
 * Default filter that accepts every context.
 */
public final class AnnotationEditingModeFilter {

    public static boolean accept(AnnotationModeFilters.EditingModeFilter listener, @NonNull AnnotationController annotationModeContext){

        return true;
    }

}
